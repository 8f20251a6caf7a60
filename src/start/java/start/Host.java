/*
 * Every method is static and works on Robolectric's single application. The app's startActivity
 * calls are only recorded, so nextStarted and open work as a pair: the caller takes each recorded
 * intent and opens it. Both callers run startProcess before launch.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.myapplication.urdusticker.stickers.stikerset.StickerContentProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Plays Android's part for the app under Robolectric: it creates the app's content provider as a
 * process start does, opens the launcher's activity and every activity the app starts, and runs
 * the main looper through the screens' own timers.
 */
public final class Host {
    /**
     * The provider is registered under this authority, so content URIs the app builds with it
     * reach the instance that startProcess makes.
     */
    public static final String AUTHORITY = "com.urdu.gif.wastickersapp.stickers.provider.StickerContentProvider";

    /** Android creates a process's providers when it starts; Robolectric waits for the first call. */
    public static StickerContentProvider startProcess() {
        return Robolectric.setupContentProvider(StickerContentProvider.class, AUTHORITY);
    }

    /** Opens the activity of the app's MAIN/LAUNCHER intent, as the launcher does. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity declares MAIN/LAUNCHER, and open
        // then fails.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the activity an intent names, through its whole start: created, started, resumed, visible. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component. T is unchecked, so a caller that expects
            // the wrong type gets ClassCastException where it uses the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next intent the app started an activity with, or null. */
    public static Intent nextStarted() {
        // Each call removes the oldest recorded intent, so each intent is returned only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the main looper through the given time of the app's timers, a tenth of a second at a
     * time, giving background threads a little real time between steps to post their results.
     */
    public static void run(long millis) {
        // Time advances in whole 100 ms steps and rounds up: run(250) makes three steps, 300 ms in
        // all, and run(0) does nothing.
        for (long done = 0; done < millis; done += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops early, leaving the remaining steps unrun.
                Thread.currentThread().interrupt();
                return;
            }
            // Advances the main looper's clock by 100 ms and runs every task due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Buttons are TextViews, so their labels count; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
