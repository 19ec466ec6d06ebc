// Stand-in for the Facebook Audience Network SDK: not served here; never fills an ad (ads are
// not rebuilt), written from this project's calls only.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports no fill on the main looper, later, as a network answer would come. */
final class NoFill {
    private NoFill() {
    }

    static void report(Ad ad, AdListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
