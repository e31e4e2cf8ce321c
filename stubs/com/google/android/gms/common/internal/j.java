/* Stand-in for the ad SDK's internals (ads are not rebuilt): argument checks. */
package com.google.android.gms.common.internal;

public final class j {

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
