// Stand-in for the Facebook Audience Network SDK: not served here; never fills an ad (ads are
// not rebuilt), written from this project's calls only.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
    }

    public boolean isAdInvalidated() {
        return false;
    }
}
