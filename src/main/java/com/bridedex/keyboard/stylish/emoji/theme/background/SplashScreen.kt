package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.AudienceNetworkAds
import com.onesignal.OneSignal

/**
 * The interstitial load result arrives through onAdLoaded, onAdFailed and onAdClosed.
 */
class SplashScreen : AppCompatActivity(), InterstitialManager.InterstitialCallback {
    private val tag = "SplashScreen"
    private var interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        AudienceNetworkAds.initialize(this)
        // The !! throws if getInstance() returns null.
        InterstitialManager.getInstance()!!.loadInterstitialAd(this, this)
        val oneSignal = OneSignal.startInit(this)
        oneSignal.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true)
        oneSignal.init()
        com.google.android.gms.ads.MobileAds.initialize(this)

        // Show the interstitial if one has loaded by now, otherwise go straight on; nothing once a
        // failed load has already moved on
        Handler(Looper.getMainLooper()).postDelayed({
            Log.e(tag, "onCreate: ")
            if (isFinishing) return@postDelayed
            if (interstitialAd != null) {

                // Once the ad is shown, moving on to SelectKeyboard waits for onAdClosed.
                interstitialAd!!.show(this)


            } else {
                interstitialAd = null
                startActivity(Intent(applicationContext, SelectKeyboard::class.java))
                finish()
            }

        }, 5000)
    }

    /**
     * The ad is stored so the 5000 ms check can see it. An ad that loads after that check is never
     * shown by it.
     */
    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
        this.interstitialAd = interstitialAd
    }

    override fun onAdFailed() {
        if (isFinishing) return
        startActivity(Intent(applicationContext, SelectKeyboard::class.java))
        finish()
    }

    override fun onAdClosed() {
        startActivity(Intent(applicationContext, SelectKeyboard::class.java))
        finish()
    }


}
