/*
 * The state lives in the companion object, so every screen reads and writes the same values, which
 * start out null or false. InterstitialLoadCallback fills interstitialAd when an ad loads. It
 * clears interstitialAd and adShowing together when the ad is dismissed or fails to show.
 */
package app.ui.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Holds the app's one interstitial and what the splash screen decided about it. The listener is
 * told of every step of the ad's life.
 */
class InterstitialAdManager {

    interface InterstitialAdListener {
        fun onAdLoaded()
        fun onAdFailedToLoad(loadAdError: LoadAdError)
        fun onAdFailedToShow(adError: AdError)
        fun onAdDismissed()
        fun onAdClicked()
        fun onAdImpression()
    }

    companion object {
        var skipAd = false
        var adRequest: AdRequest? = null
        var listener: InterstitialAdListener? = null
        var interstitialAd: InterstitialAd? = null
        // True from the moment the ad covers the screen until it is dismissed or fails to show.
        var adShowing = false
    }
}
