/*
 * One static field, shared process-wide, that starts as View.VISIBLE.
 */
package shared;

import android.view.View;

public final class Globals {
    /** The select hint's visibility on the next sticker tap; the first tap shows it. */
    public static int hintVisibility = View.VISIBLE;
}
