/* Stand-in for the ad SDK (ads are not rebuilt): the ad listener. */
package com.google.android.gms.ads;

public abstract class a_2 {
}
