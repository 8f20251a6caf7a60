/*
 * Polls the condition up to 500 times, 20 ms apart, for about ten seconds in all. It idles the
 * main looper before each check and fails the test with the description on timeout.
 */
package com.example.myapplication.urdusticker.stickers

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Lets background threads work in real time, running what they post to the main looper, until the condition holds. */
fun waitUntil(what: String, condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}
