/*
 * Holds one pack's fixed fields, which the constructor sets once, plus two store links assigned
 * afterwards. Parcelable support is a matched pair. writeToParcel writes the fields in one fixed
 * order, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The stickers list is parcelled through StickerPack's own CREATOR.
 */
package brivilix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker pack as contents.json describes it. It travels between screens as the
 * "stickerpack" extra, and the content provider reads its fields into the metadata cursor.
 */
public final class StickerCollection implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public final String imageDataVersion;
    /**
     * Filled from avoid_cache in contents.json, and false when that key is absent.
     */
    public final boolean whatsappWillNotCacheStickers;
    public final boolean animatedStickerPack;
    /**
     * Each element is one sticker with its image file and emojis, in file order; packs built by
     * StickerPackParser have at least one.
     */
    public final List<StickerPack> stickers;
    // Set from the top level of contents.json once the packs are read.
    public String androidPlayStoreLink;
    /**
     * Set together with androidPlayStoreLink; null when contents.json has no ios_app_store_link.
     */
    public String iosAppDownloadLink;

    public StickerCollection(String identifier, String name, String publisher, String trayImageFile,
                             String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
                             String licenseAgreementWebsite, String imageDataVersion,
                             boolean whatsappWillNotCacheStickers, boolean animatedStickerPack,
                             List<StickerPack> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.whatsappWillNotCacheStickers = whatsappWillNotCacheStickers;
        this.animatedStickerPack = animatedStickerPack;
        this.stickers = stickers;
    }

    /** Reads the fields in the order writeToParcel writes them. */
    private StickerCollection(Parcel in) {
        // Any change to the read order here must be mirrored in writeToParcel, or every later
        // field is read from the wrong bytes. Booleans come back true for any nonzero byte.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(),
                in.readByte() != 0, in.readByte() != 0, in.createTypedArrayList(StickerPack.CREATOR));
        // The links are read after the list because writeToParcel writes them last. They are
        // assigned here because the other constructor does not take them.
        androidPlayStoreLink = in.readString();
        iosAppDownloadLink = in.readString();
    }

    public static final Creator<StickerCollection> CREATOR = new Creator<StickerCollection>() {
        @Override
        public StickerCollection createFromParcel(Parcel in) {
            return new StickerCollection(in);
        }

        @Override
        public StickerCollection[] newArray(int size) {
            return new StickerCollection[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(identifier);
        parcel.writeString(name);
        parcel.writeString(publisher);
        parcel.writeString(trayImageFile);
        parcel.writeString(publisherEmail);
        parcel.writeString(publisherWebsite);
        parcel.writeString(privacyPolicyWebsite);
        parcel.writeString(licenseAgreementWebsite);
        parcel.writeString(imageDataVersion);
        // Each boolean goes as one byte, 1 or 0, to match the readByte checks in the reading
        // constructor.
        parcel.writeByte((byte) (whatsappWillNotCacheStickers ? 1 : 0));
        parcel.writeByte((byte) (animatedStickerPack ? 1 : 0));
        parcel.writeTypedList(stickers);
        parcel.writeString(androidPlayStoreLink);
        parcel.writeString(iosAppDownloadLink);
    }
}
