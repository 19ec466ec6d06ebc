// Stand-in for the Facebook Audience Network SDK: not served here; never fills an ad (ads are
// not rebuilt), written from this project's calls only.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }
}
