/*
 * Wraps one interstitial ad whose placement id comes from a string resource, and starts loading it
 * from the constructor. showAd either shows the ad or, if it isn't loaded or enabled is false,
 * calls the given close listener straight away. Either way the caller gets one onAdClosed, because
 * a dismissed ad also reports through that listener.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bridedex.keyboard.stylish.emoji.theme.background.R;

public class InterstitialAdManager {
    /**
     * When false, showAd skips the ad and calls the close listener at once.
     */
    public boolean enabled = true;
    InterstitialAd interstitialAd;
    AdCloseListener closeListener;

    InterstitialAdListener adListener ;

    public InterstitialAdManager(Context context) {
        interstitialAd = new InterstitialAd(context,context.getString(R.string.Fb_intertitial));
        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if(!interstitialAd.isAdLoaded())loadAd();
                closeListener.onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // adListener must be assigned before this call, since loadAd attaches it to the request.
        loadAd();
    }

    private void loadAd() {
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public void showAd(AdCloseListener adCloseListener) {
        // Kept in a field so the dismissal callback can reach it; each call replaces the previous
        // listener.
        closeListener = adCloseListener;
        if (interstitialAd != null && interstitialAd.isAdLoaded() && enabled) {
            interstitialAd.show();
        }else {
            closeListener.onAdClosed();
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
