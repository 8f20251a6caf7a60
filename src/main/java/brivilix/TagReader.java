package brivilix;

import com.example.myapplication.urdusticker.stickers.stikerset.BriviLixActivity;

/**
 * Running it has no effect beyond reading the static field.
 */
public final class TagReader implements Runnable {
    @Override
    public final void run() {
        // Only reads the activity's static directory; the value is not used.
        String directory = BriviLixActivity.stickerDirectory;
    }
}
