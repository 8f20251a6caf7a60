/*
 * Both outcomes of InterstitialAdLoadCallback update InterstitialAdManager before the listener
 * hears of them, so a listener that reads the manager sees the new state.
 */
package app.ui.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps a loaded interstitial in InterstitialAdManager and wires its full-screen events to the
 * listener. A shown ad is used up: it is dropped once dismissed or failed.
 */
class InterstitialLoadCallback(private val listener: InterstitialAdManager.InterstitialAdListener) :
    InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialAdManager.interstitialAd = interstitialAd
        // The callback is attached before the listener is told, so an ad the listener shows at
        // once already reports showing, dismissal and failure.
        interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                InterstitialAdManager.adShowing = true
            }

            override fun onAdDismissedFullScreenContent() {
                // State is cleared before the listener runs, so a listener that starts a new load
                // or opens the next screen finds no stale ad or showing flag.
                InterstitialAdManager.adShowing = false
                InterstitialAdManager.interstitialAd = null
                listener.onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                InterstitialAdManager.adShowing = false
                InterstitialAdManager.interstitialAd = null
                listener.onAdFailedToShow(adError)
            }

            override fun onAdClicked() {
                listener.onAdClicked()
            }

            override fun onAdImpression() {
                listener.onAdImpression()
            }
        })
        listener.onAdLoaded()
    }

    /**
     * Also drops any earlier ad still held, so after a failed load the manager keeps no old ad.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        InterstitialAdManager.interstitialAd = null
        listener.onAdFailedToLoad(loadAdError)
    }
}
