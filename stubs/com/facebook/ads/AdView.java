// Stand-in for the Facebook Audience Network SDK: not served here; never fills an ad (ads are
// not rebuilt), written from this project's calls only.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner slot: loadAd never fills it. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    /** Releases the banner; one that never filled holds nothing. */
    public void destroy() {
    }
}
