// Stand-in for the Google Mobile Ads SDK: not served here; never fills an ad (ads are not
// rebuilt), written from this project's calls only.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
