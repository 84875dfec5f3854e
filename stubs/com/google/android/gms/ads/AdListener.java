// Stand-in for the Google Mobile Ads service (no network, no ad shown): see InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when the user closes the ad. */
    public void onAdClosed() {
    }
}
