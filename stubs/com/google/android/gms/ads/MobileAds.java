// Stand-in for the Google Mobile Ads SDK: not served here; never fills an ad (ads are not
// rebuilt), written from this project's calls only.
package com.google.android.gms.ads;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(android.content.Context context) {
    }
}
