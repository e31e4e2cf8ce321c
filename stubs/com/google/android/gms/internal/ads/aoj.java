/* Stand-in for the ad SDK's internals (ads are not rebuilt): the ad click listener. */
package com.google.android.gms.internal.ads;

public interface aoj {
}
