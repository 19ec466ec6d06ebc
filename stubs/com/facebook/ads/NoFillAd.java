// Stand-in for the Facebook Audience Network SDK: not served here; never fills an ad (ads are
// not rebuilt), written from this project's calls only.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's ads share: a load config carrying the listener, and a load that never fills. */
public abstract class NoFillAd<L extends AdListener> implements Ad {
    public LoadConfig<L> buildLoadAdConfig() {
        return new LoadConfig<>();
    }

    /** Reports no fill on the main looper, later, as a network answer would come. */
    public void loadAd(LoadConfig<L> config) {
        L listener = config.listener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Builder and built config in one. */
    public static final class LoadConfig<L> {
        private L listener;

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
