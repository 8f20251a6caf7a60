/*
 * inflate builds the layout, and the private constructor looks up each view by id once, so callers
 * read fields instead of searching the tree. getRoot returns the inflated root for the caller to
 * install.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.urdu.gif.wastickersapp.stickers.R;

/** View binding of activity_sticker_details, with the views the details screen reads. */
public final class ActivityStickerDetailsBinding {
    private final FrameLayout rootView;
    public final Button actionButton;
    public final LinearLayout contentLayout;
    public final FrameLayout loaderView;
    public final SimpleDraweeView previewImage;
    public final ProgressBar progressBar;
    public final LinearLayout progressLayout;
    public final TextView progressText;
    public final TextView selectHint;

    private ActivityStickerDetailsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so a field for such an id would be
        // null.
        this.actionButton = rootView.findViewById(R.id.actionButton);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.loaderView = rootView.findViewById(R.id.loaderView);
        this.previewImage = rootView.findViewById(R.id.previewImage);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressLayout = rootView.findViewById(R.id.progressLayout);
        this.progressText = rootView.findViewById(R.id.progressText);
        this.selectHint = rootView.findViewById(R.id.selectHint);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityStickerDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the root's own layout parameters take
        // effect only once it is added to a window or parent.
        View root = inflater.inflate(R.layout.activity_sticker_details, null, false);
        // The layout's root must be a FrameLayout, or this cast throws.
        return new ActivityStickerDetailsBinding((FrameLayout) root);
    }
}
