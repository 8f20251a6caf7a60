/*
 * Loader callback that hides the BriviLixActivity loader view by setting it to GONE. Any exception
 * from the binding or view is caught and ignored.
 */
package brivilix;

import android.view.View;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

import loading.Loader;

public final class HideLoaderCallback implements Loader.Callback {
    public final BriviLixActivity activity;

    public HideLoaderCallback(BriviLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void hideLoader() {
        try {
                    activity.getBinding().loaderView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
    }
}
