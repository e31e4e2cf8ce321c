/* Stand-in for the ad SDK (ads are not rebuilt): the rewarded-video ad listener. */
package com.google.android.gms.ads.reward;

public interface c {
}
