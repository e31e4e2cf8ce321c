/* Stand-in for the ad SDK (ads are not rebuilt): the ad metadata listener. */
package com.google.android.gms.ads.reward;

public interface b_2 {
}
