/*
 * Kinds other than 0 ignore the tap. For kind 0 it builds a store URI from the running package
 * name, so each build of the app points at its own listing.
 */
package brivilix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Chosen by kind: 0 opens the app's own page in the store. */
public final class RateUsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public RateUsClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            // A missing store app only prints the exception, as the privacy link does.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
