/*
 * Shows the splash layout, asks for ad consent on every resume, and once ads may be requested it
 * starts Mobile Ads and schedules two tasks on the main thread: a config coroutine at 800 ms and
 * an interstitial attempt at 1100 ms. When consent does not allow ads, or no interstitial can be
 * shown, it starts StickerListActivity and finishes itself. onCreate must set adBinding first,
 * because initAds and showAdTask reach every view through it. adInitialized keeps the scheduling
 * to once per activity instance, even though resumes and consent callbacks can call initAds again.
 */
package com.example.myapplication.urdusticker.stickers.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.actions.ActivityClickListener
import app.ui.actions.SplashConfigCoroutine
import app.ui.ads.InterstitialAdManager
import databinding.AdBannerHolder
import speech.TextToSpeechHelper
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.example.myapplication.urdusticker.stickers.stikerset.StickerListActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.urdu.gif.wastickersapp.stickers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
    /**
     * Both tasks are posted through this main-looper handler, so they run on the UI thread in the
     * order their delays expire.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Launches SplashConfigCoroutine without waiting for it, so showAdTask still runs at 1100 ms
     * whether or not this work has finished.
     */
    private val adLoadTask = Runnable {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                SplashConfigCoroutine(this@SplashActivity).invokeSuspend()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing once the activity is finishing; otherwise it hides the progress bar and shows
     * the loaded interstitial, unless one is already showing.
     */
    private val showAdTask = Runnable {
        if (!isFinishing) {
            adBinding?.progressBarConsi?.visibility = View.GONE
            var interstitialShown = false
            try {
                if (!InterstitialAdManager.adShowing) {
                    val ad = InterstitialAdManager.interstitialAd
                    if (ad != null) {
                        ad.show(this)
                        interstitialShown = true
                    }
                }
            } catch (e: Exception) {
            }
            // interstitialShown stays false when no ad is loaded, one is already showing, or show
            // throws, so the list opens in each of those cases.
            if (!interstitialShown) openStickerList(this)
        }
    }

    /**
     * Stays null until every view lookup in onCreate succeeds; the safe calls in initAds and
     * showAdTask rely on that.
     */
    var adBinding: AdBannerHolder? = null
    /**
     * Set before any scheduling in initAds, so a second call within the same activity instance
     * skips the whole block.
     */
    private var adInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Android rule is that window features must be requested before setContentView, so
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        // Bind the layout by hand; every required child view must be present.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Holds the id of the first lookup that fails. For example, if appname is absent, the else
        // branch sets missingId to R.id.appname and the exception names it. If acceptPolicybtn is
        // absent, this initial value is reported.
        var missingId = R.id.acceptPolicybtn
        val acceptButton = ViewFinder.findChildViewById(R.id.acceptPolicybtn, view) as MaterialButton?
        if (acceptButton != null) {
            val root = view as ConstraintLayout
            val appName = ViewFinder.findChildViewById(R.id.appname, view) as MaterialTextView?
            if (appName != null) {
                val card = ViewFinder.findChildViewById(R.id.card1, view) as ConstraintLayout?
                if (card != null) {
                    // detailPrivacy, lottie_main and titlePrivacy are only checked for presence
                    // and are not kept in the binding.
                    if ((ViewFinder.findChildViewById(R.id.detailPrivacy, view) as MaterialTextView?) != null) {
                        val linkPrivacy = ViewFinder.findChildViewById(R.id.linkPrivacy, view) as MaterialTextView?
                        if (linkPrivacy != null) {
                            if ((ViewFinder.findChildViewById(R.id.lottie_main, view) as LottieAnimationView?) != null) {
                                val progressBar = ViewFinder.findChildViewById(R.id.progressBarConsi, view) as ProgressBar?
                                if (progressBar != null) {
                                    val progressContainer = ViewFinder.findChildViewById(R.id.progressContainer, view) as LinearLayout?
                                    if (progressContainer != null) {
                                        if ((ViewFinder.findChildViewById(R.id.titlePrivacy, view) as MaterialTextView?) != null) {
                                            adBinding = AdBannerHolder(root, acceptButton, root, appName, card, linkPrivacy, progressBar, progressContainer)
                                            setContentView(root)
                                            linkPrivacy.setOnClickListener(ActivityClickListener(this, 0))
                                            // Returning here skips the throw below, which is
                                            // reached only after a failed lookup.
                                            return
                                        }
                                        missingId = R.id.titlePrivacy
                                    } else {
                                        missingId = R.id.progressContainer
                                    }
                                } else {
                                    missingId = R.id.progressBarConsi
                                }
                            } else {
                                missingId = R.id.lottie_main
                            }
                        } else {
                            missingId = R.id.linkPrivacy
                        }
                    } else {
                        missingId = R.id.detailPrivacy
                    }
                } else {
                    missingId = R.id.card1
                }
            } else {
                missingId = R.id.appname
            }
        }
        // getResourceName gives the full package:type/entry name for the missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        // Stops speech only when the helper reports it is ready, so leaving the screen silences
        // playback.
        if (TextToSpeechHelper.isReady) {
            TextToSpeechHelper.textToSpeech?.stop()
        }
        super.onPause()
    }

    /**
     * Called on every resume. initAds can run twice per call, from the update callback and from
     * the direct check below. The adInitialized flag keeps ads from starting more than once. When
     * ads may not be requested, after the update or after it fails, the list opens without them.
     */
    fun requestConsent() {
        val builder = ConsentRequestParameters.Builder()
        builder.setTagForUnderAgeOfConsent(false)
        val params = builder.build()
        var consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this,
            params,
            { if (consentInformation.canRequestAds()) initAds() else openStickerList(this) },
            { if (!consentInformation.canRequestAds()) openStickerList(this) })
        // canRequestAds reflects consent already stored on the device, so this can start ads
        // before the update callback arrives.
        if (consentInformation.canRequestAds()) {
            initAds()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            requestConsent()
        } catch (e: Exception) {
        }
    }

    fun initAds() {
        // Hides the privacy link on every call, including repeats that skip initialization.
        adBinding?.linkPrivacy?.visibility = View.GONE
        if (!adInitialized) {
            adInitialized = true
            // The completion callback is empty; the delayed tasks below run on fixed timers, not
            // after initialization completes.
            MobileAds.initialize(this) { }
            // Both delays count from this call, so showAdTask runs 300 ms after adLoadTask. If
            // adBinding is null, neither task is posted.
            adBinding?.rootLayout?.postDelayed({ mainHandler.post(adLoadTask) }, 800L)
            adBinding?.rootLayout?.postDelayed({ mainHandler.post(showAdTask) }, 1100L)
        }
    }

    /**
     * Starts the list with the application context and finishes this activity 2000 ms later. A
     * call made after finish has begun does nothing.
     */
    fun openStickerList(act: SplashActivity) {
        try {
            if (!isFinishing) {
                startActivity(Intent(applicationContext, StickerListActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 2000L)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
