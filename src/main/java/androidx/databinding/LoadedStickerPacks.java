// Holds the sticker packs the content provider loaded from contents.json, which the sticker list
// shows.
package androidx.databinding;

import brivilix.StickerCollection;

import java.util.ArrayList;

public final class LoadedStickerPacks {
    /**
     * Static, so it is shared process-wide; it is null until assigned, so readers must expect null
     * before loading.
     */
    public static ArrayList<StickerCollection> packs;
}
