/*
 * Parcelable holder for an identifier, a list of sticker strings and an updatedAt long, so it can
 * be passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: identifier, string list, then updatedAt.
 */
package brivilix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StickerPack implements Parcelable {
    public final String identifier;
    public final List<String> stickers;
    public long updatedAt;

    public StickerPack(Parcel in) {
        identifier = in.readString();
        stickers = in.createStringArrayList();
        updatedAt = in.readLong();
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    /**
     * This constructor leaves updatedAt at 0.
     */
    public StickerPack(String identifier,ArrayList<String> stickers) {
        this.identifier = identifier;
        this.stickers = stickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identifier);
        parcel.writeStringList(stickers);
        parcel.writeLong(updatedAt);
    }
}
