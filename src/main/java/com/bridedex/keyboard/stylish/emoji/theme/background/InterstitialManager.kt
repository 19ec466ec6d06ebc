/*
 * Requests an AdMob interstitial on each call, using the ad unit id from resources, and reports
 * the result to the caller's InterstitialCallback. One instance, created eagerly, is shared
 * through getInstance.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads AdMob interstitials for the screens. A loaded ad is handed to onAdLoaded; its dismissal,
 * or its failure to show, reaches onAdClosed; a failed load reaches onAdFailed.
 */
class InterstitialManager private constructor() {

    interface InterstitialCallback {
        fun onAdLoaded(interstitialAd: InterstitialAd)
        fun onAdFailed()
        fun onAdClosed()
    }

    fun loadInterstitialAd(activity: Activity, callback: InterstitialCallback) {
        val adUnitId = activity.getString(R.string.admob_interstitial)
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Attached before the ad is handed over, so an ad shown straight from onAdLoaded
                // still reports its end.
                interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback.onAdClosed()
                    }

                    // A failure to show is reported like a dismissal, so the caller takes the same
                    // path to continue.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        callback.onAdClosed()
                    }
                })
                callback.onAdLoaded(interstitialAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the message is logged; the caller just hears onAdFailed.
                Log.d(AdTag.getTag(), "onAdFailedToLoad: " + loadAdError.message)
                callback.onAdFailed()
            }
        })
    }

    companion object {
        private val instance = InterstitialManager()

        /**
         * Always returns the eagerly created instance, despite the nullable type.
         */
        @JvmStatic
        fun getInstance(): InterstitialManager? = instance
    }
}
