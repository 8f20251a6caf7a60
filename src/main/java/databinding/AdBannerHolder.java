/*
 * A plain holder: the constructor stores eight views that were already found, and nothing here
 * reads or changes them. Every field is final, so the holder must be rebuilt if the views are
 * replaced.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** The splash screen's binding of activity_splash, filled by SplashActivity.onCreate. */
public final class AdBannerHolder {
    public final ConstraintLayout rootLayout;
    public final MaterialButton acceptPolicybtn;
    public final ConstraintLayout adView;
    public final MaterialTextView appname;
    public final ConstraintLayout card1;
    public final MaterialTextView linkPrivacy;
    public final ProgressBar progressBarConsi;
    public final LinearLayout progressContainer;

    /**
     * Arguments bind by position. Three of them share the type ConstraintLayout and two share
     * MaterialTextView, so swapping those still compiles but puts views in the wrong fields.
     */
    public AdBannerHolder(ConstraintLayout rootLayout, MaterialButton acceptPolicybtn, ConstraintLayout adView,
                          MaterialTextView appname, ConstraintLayout card1, MaterialTextView linkPrivacy,
                          ProgressBar progressBarConsi, LinearLayout progressContainer) {
        this.rootLayout = rootLayout;
        this.acceptPolicybtn = acceptPolicybtn;
        this.adView = adView;
        this.appname = appname;
        this.card1 = card1;
        this.linkPrivacy = linkPrivacy;
        this.progressBarConsi = progressBarConsi;
        this.progressContainer = progressContainer;
    }
}
