/*
 * Robolectric tests of the splash screen's start-up: the privacy link, consent deciding whether
 * ads start, the config step that loads an interstitial or skips it after a recent accidental
 * click, the hand-over to the sticker list, and speech stopping on pause. Ad, speech, preference
 * and consent state sits in static fields, so freshAdState sets it back and starts a fresh process
 * through Host before every test.
 */
package com.example.myapplication.urdusticker.stickers

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import app.ui.actions.SplashConfigCoroutine
import app.ui.ads.InterstitialAdManager
import app.ui.ads.PrefsHelper
import com.example.myapplication.urdusticker.stickers.activity.SplashActivity
import com.example.myapplication.urdusticker.stickers.remoteconfig.RemoteConfigProvider
import com.example.myapplication.urdusticker.stickers.stikerset.StickerListActivity
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import speech.TextToSpeechHelper
import start.Host

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * One hour in milliseconds, 3,600,000, so a click mark can be placed hours in the past.
     */
    private val hour = 60 * 60 * 1000L

    @Before
    fun freshAdState() {
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.adShowing = false
        InterstitialAdManager.skipAd = false
        TextToSpeechHelper.isReady = false
        PrefsHelper.instance = null
        ConsentInformation.adsAllowed = true
        ConsentInformation.updateFails = false
        Host.startProcess()
    }

    /**
     * Stores the click mark as text under accidentalClickTime. Commit writes it before returning,
     * and a null value removes the key, which is how a test plays a user with no mark.
     */
    private fun markClick(value: String?) =
        PrefsHelper(RuntimeEnvironment.getApplication()).preferences.edit().putString("accidentalClickTime", value).commit()

    private fun mark() = PrefsHelper(RuntimeEnvironment.getApplication()).preferences.getString("accidentalClickTime", null)

    @Test
    fun privacyLinkOpensThePrivacyPage() {
        val splash = Host.launch() as SplashActivity
        splash.adBinding!!.linkPrivacy.performClick()
        val intent = Host.nextStarted()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://privacy.app-maker.example/?page_id=3", intent.dataString)
    }

    @Test
    fun consentConfigAndInterstitialLeadToTheList() {
        val server = StubServer.start()
        try {
            val splash = Host.launch() as SplashActivity
            // Consent was given at once: ads started, and the privacy link is hidden.
            assertEquals(View.GONE, splash.adBinding!!.linkPrivacy.visibility)
            Host.run(800)
            // The load answers through a post to the main looper, which waitUntil idles while it
            // waits.
            waitUntil("the interstitial to load") { InterstitialAdManager.interstitialAd != null }
            assertEquals(1, RemoteConfigProvider.getRemoteConfig().isnativeOnStickersList)
            // There is no click mark, so the ad is not skipped, and the list opens only after the
            // ad is shown.
            assertFalse(InterstitialAdManager.skipAd)
            assertNull(Host.nextStarted())
            Host.run(300)
            // Shown, then dismissed: the listener hid the ad view and opened the list.
            assertEquals(View.GONE, splash.adBinding!!.adView.visibility)
            assertEquals(StickerListActivity::class.java.name, Host.nextStarted().component!!.className)
            assertNull(InterstitialAdManager.interstitialAd)
            // The splash screen outlives the list's start for a while and finishes only after more
            // time has run.
            assertFalse(splash.isFinishing)
            Host.run(2000)
            assertTrue(splash.isFinishing)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun withoutConsentTheListOpensWithoutAds() {
        ConsentInformation.adsAllowed = false
        // Without consent the list opens at once, whether the consent update succeeds or fails.
        for (updateFails in listOf(false, true)) {
            ConsentInformation.updateFails = updateFails
            val splash = Host.launch() as SplashActivity
            assertEquals(StickerListActivity::class.java.name, Host.nextStarted().component!!.className)
            // Ads never started: the privacy link still shows.
            assertEquals(View.VISIBLE, splash.adBinding!!.linkPrivacy.visibility)
        }
        // A failed update with consent given earlier still starts ads, and the list waits for them.
        ConsentInformation.adsAllowed = true
        // updateFails is still true from the loop's last pass, which makes this the failed-update
        // case.
        val splash = Host.launch() as SplashActivity
        assertEquals(View.GONE, splash.adBinding!!.linkPrivacy.visibility)
        assertNull(Host.nextStarted())
    }

    @Test
    fun aRecentAccidentalClickSkipsTheAd() {
        markClick((System.currentTimeMillis() - 2 * hour).toString())
        Host.launch()
        Host.run(800)
        waitUntil("the config step") { InterstitialAdManager.skipAd }
        Host.run(300)
        assertEquals(StickerListActivity::class.java.name, Host.nextStarted().component!!.className)
        assertNull(InterstitialAdManager.interstitialAd)
    }

    @Test
    fun accidentalClickRule() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // Stores the mark, clears any ad, runs one config step to its end, and idles the main
        // looper so a posted load answers. skipAd and a missing ad must always agree.
        fun adLoads(mark: String?): Boolean {
            markClick(mark)
            InterstitialAdManager.interstitialAd = null
            runBlocking { SplashConfigCoroutine(splash).invokeSuspend() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(InterstitialAdManager.skipAd, InterstitialAdManager.interstitialAd == null)
            return InterstitialAdManager.interstitialAd != null
        }
        assertTrue("no mark", adLoads(null))
        assertFalse("2 hours ago", adLoads((System.currentTimeMillis() - 2 * hour).toString()))
        // A mark two hours old is left as it was. The one-minute tolerance covers the time between
        // the two clock reads.
        assertEquals((System.currentTimeMillis() - 2 * hour).toDouble(), mark()!!.toDouble(), 60_000.0)
        // Thirteen hours is past the window, so the ad loads again.
        assertTrue("13 hours ago", adLoads((System.currentTimeMillis() - 13 * hour).toString()))
        // The stale mark is reset to zero, stored as the text of a Double.
        assertEquals("0.0", mark())
        assertTrue("unparsable", adLoads("yesterday"))
        assertEquals("yesterday", mark())
    }

    @Test
    fun pausingStopsSpeechWhenReady() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val speech = TextToSpeech(controller.get()) {}
        TextToSpeechHelper.textToSpeech = speech
        TextToSpeechHelper.isReady = false
        speech.speak("hello", TextToSpeech.QUEUE_FLUSH, null, "hello")
        controller.pause()
        // While the helper is not ready, pausing leaves the engine speaking.
        assertFalse(shadowOf(speech).isStopped)
        controller.resume()
        TextToSpeechHelper.isReady = true
        controller.pause()
        assertTrue(shadowOf(speech).isStopped)
    }
}
