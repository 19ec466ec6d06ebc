// Stand-in for the Google Mobile Ads SDK: not served here; never fills an ad (ads are not
// rebuilt), written from this project's calls only.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** No instance is ever loaded; a test may subclass it to stand for a loaded ad. */
public abstract class InterstitialAd {
    /** Code 3 is "no fill". */
    private static final int NO_FILL = 3;

    /** Never fills: onAdFailedToLoad comes later on the main looper, as a network answer would. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(NO_FILL, "No fill")));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
