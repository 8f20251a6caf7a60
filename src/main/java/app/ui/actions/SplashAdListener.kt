/*
 * Reacts to interstitial ad events for the splash screen: load and show failures are only logged,
 * while dismissal hides the ad view and moves on to the sticker list. The activity is held for the
 * listener's lifetime, and only onAdDismissed changes the UI.
 */
package app.ui.actions

import android.util.Log
import android.view.View
import app.ui.ads.InterstitialAdManager
import com.example.myapplication.urdusticker.stickers.activity.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class SplashAdListener (private val mSplashActivity: SplashActivity) : InterstitialAdManager.InterstitialAdListener {

    override fun onAdLoaded() {
        Log.e(mSplashActivity::class.java.simpleName, "onAdLoaded: ")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e(mSplashActivity::class.java.simpleName, "onAdFailedToLoad: ")
    }

    override fun onAdFailedToShow(adError: AdError) {
        Log.e(mSplashActivity::class.java.simpleName, "onAdDismissedFullScreenContent: ")
    }

    override fun onAdDismissed() {
        Log.e(mSplashActivity::class.java.simpleName, "onAdDismissedFullScreenContent: ")
        // If adBinding or adView is null, the hide step is skipped but navigation still runs.
        mSplashActivity.adBinding?.adView?.visibility = View.GONE
        mSplashActivity.openStickerList(mSplashActivity)
    }

    override fun onAdClicked() {}

    override fun onAdImpression() {}
}
