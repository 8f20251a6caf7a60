/*
 * Drives the app through Host from process start to the sticker list. It checks each screen's
 * class, the pack names the list shows, and that the splash closes itself.
 */
package com.example.myapplication.urdusticker.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.myapplication.urdusticker.stickers.activity.SplashActivity;
import com.example.myapplication.urdusticker.stickers.stikerset.StickerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsFromTheLauncherAndReachesTheStickerList() {
        Host.startProcess();
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);
        // The ad stand-in shows a blank interstitial at 1100 ms; its dismissal opens the list.
        Host.run(1200);
        // If no activity was started by then, nextStarted returns null and open fails.
        Activity list = Host.open(Host.nextStarted());
        assertTrue(list instanceof StickerListActivity);
        Host.run(1000);
        // containsAll ignores the order of the texts and any other texts on the screen.
        assertTrue(Host.visibleTexts(list).containsAll(java.util.Arrays.asList("Urdu Classic", "Urdu GIF")));
        Host.run(1000);
        assertEquals(true, splash.isFinishing());
    }
}
