// Stand-in for the Facebook Audience Network SDK: not served here; never fills an ad (ads are
// not rebuilt), written from this project's calls only.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView {
    private NativeAdView() {
    }

    /** An empty view: no ad is ever loaded to render. */
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
