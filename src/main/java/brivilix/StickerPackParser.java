/*
 * parse walks the top-level object and hands each element of sticker_packs to readPack, which
 * hands each element of stickers to readSticker. Required fields are checked with require only
 * after an object has been fully read, so key order in the file never matters. Any exception
 * aborts the whole parse, so one bad pack means no packs are returned.
 */
package brivilix;

import android.text.TextUtils;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads contents.json: the store links at the top level and the list under "sticker_packs".
 * A pack or sticker that lacks a required field throws IllegalStateException.
 */
public final class StickerPackParser {

    /**
     * For example, if android_play_store_link appears after sticker_packs, it is still copied onto
     * every pack, since the links are applied after the loop.
     */
    public static ArrayList<StickerCollection> parse(JsonReader reader) throws IOException {
        ArrayList<StickerCollection> packs = null;
        String androidPlayStoreLink = null;
        String iosAppDownloadLink = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "android_play_store_link":
                    androidPlayStoreLink = reader.nextString();
                    break;
                case "ios_app_store_link":
                    iosAppDownloadLink = reader.nextString();
                    break;
                case "sticker_packs":
                    // A repeated sticker_packs key starts a fresh list, so only the last array is
                    // kept. An empty array gives an empty list, which is returned without error.
                    packs = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        packs.add(readPack(reader));
                    }
                    reader.endArray();
                    break;
                default:
                    // skipValue skips a whole value, nested objects and arrays included, so
                    // unknown keys are ignored.
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (packs == null) {
            throw new IllegalStateException("sticker_packs is missing");
        }
        // A link absent from the file stays null on every pack.
        for (StickerCollection pack : packs) {
            pack.androidPlayStoreLink = androidPlayStoreLink;
            pack.iosAppDownloadLink = iosAppDownloadLink;
        }
        return packs;
    }

    private static StickerCollection readPack(JsonReader reader) throws IOException {
        String identifier = null, name = null, publisher = null, trayImageFile = null;
        String publisherEmail = null, publisherWebsite = null, privacyPolicyWebsite = null;
        String licenseAgreementWebsite = null, imageDataVersion = "";
        // Flags absent from the pack stay false; nextBoolean throws IllegalStateException if the
        // value is not a JSON boolean.
        boolean avoidCache = false, animated = false;
        // A repeated stickers key appends to this one list rather than replacing it.
        ArrayList<StickerPack> stickers = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "identifier": identifier = reader.nextString(); break;
                case "name": name = reader.nextString(); break;
                case "publisher": publisher = reader.nextString(); break;
                case "tray_image_file": trayImageFile = reader.nextString(); break;
                case "publisher_email": publisherEmail = reader.nextString(); break;
                case "publisher_website": publisherWebsite = reader.nextString(); break;
                case "privacy_policy_website": privacyPolicyWebsite = reader.nextString(); break;
                case "license_agreement_website": licenseAgreementWebsite = reader.nextString(); break;
                case "image_data_version": imageDataVersion = reader.nextString(); break;
                case "avoid_cache": avoidCache = reader.nextBoolean(); break;
                case "animated_sticker_pack": animated = reader.nextBoolean(); break;
                case "stickers":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        stickers.add(readSticker(reader));
                    }
                    reader.endArray();
                    break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        // Only these four strings are required; the email, website and license fields may stay
        // null.
        require(identifier, "identifier");
        require(name, "name");
        require(publisher, "publisher");
        require(trayImageFile, "tray_image_file");
        // Covers both a missing stickers array and an empty one.
        if (stickers.isEmpty()) {
            throw new IllegalStateException("sticker pack " + identifier + " has no stickers");
        }
        return new StickerCollection(identifier, name, publisher, trayImageFile, publisherEmail,
                publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion,
                avoidCache, animated, stickers);
    }

    /**
     * emojis is optional and may come back empty; only image_file is required.
     */
    private static StickerPack readSticker(JsonReader reader) throws IOException {
        String imageFile = null;
        ArrayList<String> emojis = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("image_file")) {
                imageFile = reader.nextString();
            } else if (key.equals("emojis")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    emojis.add(reader.nextString());
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        require(imageFile, "image_file");
        return new StickerPack(imageFile, emojis);
    }

    /**
     * TextUtils.isEmpty is true for null and for zero length, so an empty string counts as
     * missing.
     */
    private static void require(String value, String field) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException(field + " is missing or empty");
        }
    }
}
