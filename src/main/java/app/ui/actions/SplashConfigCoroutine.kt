/*
 * Decides at splash time whether to show an interstitial and, if so, starts loading one. It
 * fetches the remote config first and stops if none comes back. Next it reads the stored
 * accidental-click timestamp from the shared PrefsHelper, clearing it when older than 12 hours and
 * otherwise suppressing ads. The result goes into InterstitialAdManager's shared skipAd flag, and
 * when ads are allowed the manager's request and listener are set before a load begins.
 * invokeSuspend must be called from a coroutine.
 */
package app.ui.actions

import app.ui.ads.InterstitialAdManager
import app.ui.ads.InterstitialLoadCallback
import app.ui.ads.PrefsHelper
import com.example.myapplication.urdusticker.stickers.activity.SplashActivity
import com.example.myapplication.urdusticker.stickers.remoteconfig.RemoteConfigProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.urdu.gif.wastickersapp.stickers.R

class SplashConfigCoroutine(private val mSplashActivity: SplashActivity) {

    suspend fun invokeSuspend() {
        // The labeled apply lets the null check leave the whole block with return@configProvider,
        // so no ad state is touched without a config.
        RemoteConfigProvider().apply configProvider@{
            getRemoteConfigObj().let {
                if (it == null) return@configProvider
                val listener = SplashAdListener(mSplashActivity)

                // A click recorded within the last 12 hours suppresses the interstitial
                var skipAd = false
                // PrefsHelper.instance is a shared singleton, created here if absent and stored
                // back for other callers.
                var prefsHelper = PrefsHelper.instance
                if (prefsHelper == null) {
                    prefsHelper = PrefsHelper(mSplashActivity)
                    PrefsHelper.instance = prefsHelper
                }
                val accClickTime = prefsHelper.preferences.getString("accidentalClickTime", "")
                var total = 0.0
                try {
                    total = java.lang.Double.parseDouble(accClickTime)
                } catch (e: NumberFormatException) {
                    // an unparsable value counts as no recorded click
                }
                // A total of 0.0 means no click is on record, either because none was stored, the
                // value failed to parse, or it was reset below.
                if (total != 0.0) {
                    val currTotmilli = System.currentTimeMillis()
                    val diff = currTotmilli - total
                    // Example: a click stored 13 hours ago gives diff 46,800,000 ms, above
                    // 43,200,000, so the stamp is reset and the ad may load; a click 2 hours ago
                    // sets skipAd.
                    if (diff > (12 * 60 * 60 * 1000)) {
                        var resetHelper = PrefsHelper.instance
                        if (resetHelper == null) {
                            resetHelper = PrefsHelper(mSplashActivity)
                            PrefsHelper.instance = resetHelper
                        }
                        // Writing "0.0" rather than removing the key makes the next parse yield
                        // 0.0, so the next launch sees no click.
                        resetHelper.preferences.edit().putString("accidentalClickTime", 0.0.toString()).apply()
                    } else {
                        skipAd = true
                    }
                }

                // The flag is assigned on every path past the config check, so a true left in the
                // manager from an earlier run is overwritten.
                InterstitialAdManager.skipAd = skipAd
                if (!skipAd) {
                    InterstitialAdManager.adRequest = AdRequest.Builder().build()
                    InterstitialAdManager.listener = listener
                    // An ad the manager already holds is kept; only the request and listener are
                    // refreshed.
                    if (InterstitialAdManager.interstitialAd == null) {
                        // load new Interstitial Ad
                        InterstitialAd.load(
                            mSplashActivity,
                            mSplashActivity.getString(R.string.interstitial_ad_id),
                            InterstitialAdManager.adRequest!!,
                            InterstitialLoadCallback(listener)
                        )
                    }
                }
            }

        }
    }

}
