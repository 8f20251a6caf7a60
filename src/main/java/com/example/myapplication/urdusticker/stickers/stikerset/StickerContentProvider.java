/*
 * Serves sticker pack metadata, per-pack sticker lists and sticker image files to other apps
 * through a read-only content provider. loadStickerPacks parses the contents.json asset once and
 * caches the result in stickerPacks, which onCreate, query and openAssetFile all read. onCreate
 * must run first: it registers the URI patterns in the static uriMatcher, including one exact path
 * per tray image and per sticker file, so only files named in the parsed data can be opened. query
 * answers with MatrixCursors, and openAssetFile opens the matching file from the app's files
 * directory rather than from the APK assets.
 */
package com.example.myapplication.urdusticker.stickers.stikerset;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import brivilix.StickerCollection;
import brivilix.StickerPack;
import brivilix.StickerPackParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class StickerContentProvider extends ContentProvider {
    /**
     * These are the codes uriMatcher.match returns. query handles codes 1 to 3, openAssetFile
     * handles 4 and 5, and getType maps all five.
     */
    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_STICKER_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKER_ITEM_FILE_CODE = 4;
    private static final int STICKER_PACK_TRAY_ICON_CODE = 5;
    private static final String PATH_SEGMENT_WILDCARD_SELECTOR = "*";

    /**
     * Because it is static, the patterns added in onCreate are shared by every instance in the
     * process; it matches nothing until onCreate runs.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Null until a parse succeeds. It holds StickerCollection entries, and the raw type leaves
     * every use to cast them.
     */
    public ArrayList stickerPacks;

    static {
        new Uri.Builder().scheme("content")
                .authority("com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider")
                .appendPath("metadata").build();
        // -1 is UriMatcher.NO_MATCH, the code match returns for unregistered URIs, which query and
        // getType then reject.
        uriMatcher = new UriMatcher(-1);
    }

    /**
     * Parses contents.json lazily and caches the result. On IOException or IllegalStateException
     * the field stays null, an empty list is returned, and the next call parses again.
     */
    public final ArrayList loadStickerPacks() {
        if (this.stickerPacks == null) {
            Context context = getContext();
            // getContext is null before the provider is attached, so this fails at once with
            // NullPointerException.
            Objects.requireNonNull(context);

            synchronized (this) {
                // The asset stream closes when the block exits. The reader is closed on both the
                // success and failure paths, and a close failure after a parse error is attached
                // to that error as suppressed.
                try (InputStream contentsInputStream = context.getAssets().open("contents.json")) {
                    JsonReader reader = new JsonReader(new InputStreamReader(contentsInputStream));
                    ArrayList stickerPackList;
                    try {
                        stickerPackList = StickerPackParser.parse(reader);
                    } catch (Throwable th) {
                        try {
                            reader.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        // IOException and IllegalStateException are caught below and leave the
                        // packs unloaded; any other Throwable escapes loadStickerPacks.
                        throw th;
                    }
                    reader.close();
                    this.stickerPacks = stickerPackList;
                    // The same list is also published to a static field, so code outside this
                    // provider can read the parsed packs.
                    androidx.databinding.LoadedStickerPacks.packs = stickerPackList;
                } catch (IOException | IllegalStateException e) {
                    // the packs stay unloaded
                }
            }
        }

        // The empty fallback is a new list on each call and is not cached.
        return this.stickerPacks != null ? this.stickerPacks : new ArrayList();
    }

    @Override
    public final boolean onCreate() {
        Context appContext = getContext();
        Objects.requireNonNull(appContext);

        "com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider".startsWith(appContext.getPackageName());
        UriMatcher uriMatcher2 = uriMatcher;
        uriMatcher2.addURI("com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider", "metadata",
                METADATA_CODE);
        uriMatcher2.addURI("com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider",
                "metadata/"+PATH_SEGMENT_WILDCARD_SELECTOR, METADATA_CODE_FOR_STICKER_PACK);
        uriMatcher2.addURI("com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider",
                "stickers/"+PATH_SEGMENT_WILDCARD_SELECTOR, STICKERS_CODE);

        // The asset-file patterns are exact paths taken from the data loaded here. If loading
        // fails at this point, none are registered and later successful loads do not add them, so
        // openAssetFile then returns null for every file.
        Iterator i = this.loadStickerPacks().iterator();
        while(true) {
            if(!i.hasNext()) {
                break;
            }

            StickerCollection sp = (StickerCollection)i.next();
            // Example: a pack with identifier p1 and tray file t.png registers
            // stickers_asset/p1/t.png under the tray code.
            uriMatcher2.addURI("com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider", "stickers_asset/"+sp.identifier+"/"+sp.trayImageFile, STICKER_PACK_TRAY_ICON_CODE);
            Iterator k = sp.stickers.iterator();
            while(k.hasNext()) {
                StickerPack stickerPack = (StickerPack) k.next();
                // Each sticker's identifier serves as its file name in the path.
                uriMatcher2.addURI("com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider", "stickers_asset/"+sp.identifier+"/"+stickerPack.identifier, STICKER_ITEM_FILE_CODE);
            }
        }

        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = uriMatcher.match(uri);
        Cursor cursor = null;
        String str;
        // Unmatched URIs, including those with the two asset-file codes, reach the final branch
        // and throw.
        if (code == METADATA_CODE) {
            cursor = this.buildPackCursor(uri, loadStickerPacks());
        } else if (code == METADATA_CODE_FOR_STICKER_PACK) {
            // For a URI ending in metadata/p1, the segment p1 is compared with each pack
            // identifier. The first equal pack gives a one-row cursor, and no match gives a cursor
            // with the columns but no rows.
            str = uri.getLastPathSegment();
            Iterator iterator = this.loadStickerPacks().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    cursor = this.buildPackCursor(uri, new ArrayList());
                    break;
                }
                StickerCollection stickerPack = (StickerCollection) iterator.next();
                if (str.equals(stickerPack.identifier)) {
                    cursor = this.buildPackCursor(uri, Collections.singletonList(stickerPack));
                    break;
                }
            }
        } else if (code == STICKERS_CODE) {
            str = uri.getLastPathSegment();
            // The loop does not stop at the first match, so every pack sharing the identifier adds
            // its rows; an unknown identifier yields an empty cursor.
            MatrixCursor c = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            Iterator iterator = this.loadStickerPacks().iterator();
            while (iterator.hasNext()) {
                StickerCollection stickerPack = (StickerCollection) iterator.next();
                if (str.equals(stickerPack.identifier)) {
                    Iterator it = stickerPack.stickers.iterator();
                    while (it.hasNext()) {
                        StickerPack sticker = (StickerPack) it.next();
                        // Each sticker's stickers list is joined with commas into one string, and
                        // an empty list gives an empty string.
                        c.addRow(new Object[]{sticker.identifier, TextUtils.join(",", sticker.stickers)});
                    }
                }
            }
            Context contextMy = getContext();
            Objects.requireNonNull(contextMy);
            // Registers the cursor to watch this URI for change notifications through the content
            // resolver.
            c.setNotificationUri(contextMy.getContentResolver(), uri);
            cursor = c;

        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return cursor;
    }

    public final MatrixCursor buildPackCursor(Uri uri, List<StickerCollection> stickerPacks2) {
        // Column order here must match the add calls below, because RowBuilder.add fills the
        // columns left to right.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
        for (StickerCollection stickerPack : stickerPacks2) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(stickerPack.identifier);
            builder.add(stickerPack.name);
            builder.add(stickerPack.publisher);
            builder.add(stickerPack.trayImageFile);
            builder.add(stickerPack.androidPlayStoreLink);
            builder.add(stickerPack.iosAppDownloadLink);
            builder.add(stickerPack.publisherEmail);
            builder.add(stickerPack.publisherWebsite);
            builder.add(stickerPack.privacyPolicyWebsite);
            builder.add(stickerPack.licenseAgreementWebsite);
            builder.add(stickerPack.imageDataVersion);
            // Cursor has no boolean getter, so both flags are written as 1 or 0.
            builder.add(stickerPack.whatsappWillNotCacheStickers ? 1 : 0);
            builder.add(stickerPack.animatedStickerPack ? 1 : 0);
        }

            Context context = getContext();
            Objects.requireNonNull(context);
            cursor.setNotificationUri(context.getContentResolver(), uri);
            return cursor;


    }

    @Override
    public final String getType(Uri uri) {
        // The dir types describe multi-row results and the item type describes the single-pack
        // metadata query; the two asset codes report image types.
        switch (uriMatcher.match(uri)){
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd.com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider.stickers";
            case STICKER_ITEM_FILE_CODE:
                return "image/webp";
            case STICKER_PACK_TRAY_ICON_CODE:
                return "image/png";
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd.com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider.metadata";
            case METADATA_CODE_FOR_STICKER_PACK:
                return "vnd.android.cursor.item/vnd.com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider.metadata";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public final int update(Uri uri, ContentValues value, String selection, String[] selectionArgs) {
        // The provider is read-only, and all three write operations throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        String identifier;
        String fileName;
        Boolean isTray;
        int match = uriMatcher.match(uri);
        // Only the two asset codes are served; any other URI gets null, not an exception.
        if (!(match == STICKER_ITEM_FILE_CODE || match == STICKER_PACK_TRAY_ICON_CODE)) {
            return null;
        }
        Context context = getContext();
        Objects.requireNonNull(context);
        context.getAssets();
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        fileName = pathSegments.get(pathSegments.size() - 1);
        identifier = pathSegments.get(pathSegments.size() - 2);
        if(TextUtils.isEmpty(identifier))
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        if(TextUtils.isEmpty(fileName))
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        // The label lets the search skip a pack whose identifier matches but which lacks the file,
        // and go on to later packs.
        packs:
        for (StickerCollection stickerPack : (ArrayList<StickerCollection>) this.loadStickerPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                // The tray file is checked before the sticker identifiers, so a name equal to both
                // is served as the tray.
                if (!fileName.equals(stickerPack.trayImageFile)) {
                    Iterator it = stickerPack.stickers.iterator();
                    while (true) {
                        // a pack without this file is skipped
                        if (!it.hasNext()) {
                            continue packs;
                        }
                        if (fileName.equals(((StickerPack) it.next()).identifier)) {
                            isTray = Boolean.valueOf(false);
                            break;
                        }
                    }
                } else {
                    isTray = Boolean.valueOf(true);
                }
                try {
                    File file;
                    // Example: for stickers_asset/p1/t.png where p1's tray file is t.png, the file
                    // is <filesDir>/stickers_asset/p1/try/t.png; for a sticker s.webp it is
                    // <filesDir>/stickers_asset/p1/s.webp.
                    if(isTray.booleanValue()) {
                        file = new File(getContext().getFilesDir() + "/stickers_asset/" + identifier + "/try/", fileName);
                    }else {
                        file = new File(getContext().getFilesDir() + "/stickers_asset/" + identifier + "/", fileName);
                    }
                    file.exists();
                    file.getPath();
                    // Offset 0 with length -1 (AssetFileDescriptor.UNKNOWN_LENGTH) exposes the
                    // whole file. A missing file makes ParcelFileDescriptor.open throw
                    // FileNotFoundException, which the catch below handles.
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, -1);
                } catch (IOException e) {
                    Context context2 = getContext();
                    Objects.requireNonNull(context2);
                    Log.e(context2.getPackageName(), "IOException when getting asset file, uri:" + uri, e);
                    // Failures are logged with the package name as the tag and reported to the
                    // caller as null.
                    return null;
                }


            }
        }
        // Reached when no pack has both the identifier and the file.
        return null;
    }
}
