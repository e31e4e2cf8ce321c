/* Stand-in for the ad SDK (ads are not rebuilt): an ad request. */
package com.google.android.gms.ads;

public final class c_2 {

    /** The request in the form that the interstitial engine loads. */
    public final c_2 a() {
        return this;
    }
}
