// Stand-in for view binding's ViewBindings.findChildViewById (not served): looks the id up below
// each direct child of the root, the root itself left out.
package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
