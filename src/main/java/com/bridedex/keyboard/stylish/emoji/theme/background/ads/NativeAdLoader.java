/*
 * Loads one native ad on construction and, once it arrives, renders it into the supplied
 * container, removing whatever the container held. The placement id comes from a string resource.
 * Load errors, clicks, impressions and media downloads are only logged. The rendered view's height
 * is fixed at 350 scaled by the system display density.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.bridedex.keyboard.stylish.emoji.theme.background.R;

public class NativeAdLoader {

    Context context;
    private     NativeAd nativeAd;
    ViewGroup   container;
    public NativeAdLoader(Context context, ViewGroup adContainer) {
        container = adContainer;
        this.context = context;
        loadAd();
    }

    /**
     * Each call stores a new NativeAd in the field, so onAdLoaded compares the callback's ad
     * against the latest instance.
     */
    private void loadAd() {
        nativeAd = new NativeAd(context,context.getString(R.string.fb_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("HV FB", " Native ad onMediaDownloaded" );
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("HV FB", " Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.d("HV FB", "Native ad is loaded and ready to be displayed!");
                // A loaded ad can still be invalidated, so both states are checked before the
                // container is touched.
                if (nativeAd == null || !nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                    return;
                }
                container.removeAllViews();
                // Create native UI using the ad metadata.
                View adView = NativeAdView.render(context, nativeAd);
                // Added with zero height. The real height is set below through the view's layout
                // params.
                container.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));
                if (adView == null){
                    return;
                }
                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();

                // 350 is taken as density-independent units and converted to pixels with the
                // display density. For example, a density of 2.0 gives 700 pixels.
                int height = 350;

                // Resources.getSystem gives the device's display metrics rather than the app's own
                // resources.
                float density = Resources.getSystem().getDisplayMetrics().density;

                layoutParams.height = (int) (height * density);

                adView.setLayoutParams(layoutParams);
                adView.requestLayout();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e("HV FB", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.e("HV FB", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
