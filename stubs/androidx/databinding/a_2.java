// Stand-in for Kotlin's runtime helpers under the name the app uses: w reads a file's bytes
// (kotlin.io), j is a null check (Intrinsics). b is the app's own: the sticker packs the content
// provider loaded from contents.json, which the sticker list shows.
package androidx.databinding;

import brivilix.StickerCollection;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static ArrayList<StickerCollection> b;

    public static byte[] w(File file) {
        return FilesKt.readBytes(file);
    }

    public static void j(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }
}
