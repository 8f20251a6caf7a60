/*
 * After each 100 ms slice the loop asks Host for one newly started intent. When there is one, it
 * opens that activity, gives it another second and prints it. The server is stopped in finally, so
 * a failing run still releases it.
 */
package start;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The app's start under Robolectric: the stand-in servers come up, the process starts (the
 * Application of the manifest, then its provider), the launcher's activity opens, and the main
 * looper runs through the screens' own timers, opening each activity the app starts. Each screen
 * it reaches is printed with its visible texts. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started first, so any request the app makes while starting finds it listening.
        HttpsServer server = StubServer.start();
        try {
            Host.startProcess();
            Activity screen = Host.launch();
            show(screen);
            // Ten seconds of the app's time: the splash's timers, then the list's own.
            for (int step = 0; step < 100; step++) {
                Host.run(100);
                Intent next = Host.nextStarted();
                if (next != null) {
                    screen = Host.open(next);
                    // The extra second lets the new screen's posted work run before its texts are
                    // read.
                    Host.run(1000);
                    show(screen);
                }
            }
        } finally {
            server.stop(0);
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : Host.visibleTexts(screen)) System.out.println("   " + text);
    }
}
