/*
 * Stand-in for the AppLovin ad SDK (ads are not rebuilt). There is no ad server here, so every
 * load ends in failedToReceiveAd with the no-fill code.
 */
package com.applovin.sdk;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Always fails with no fill, unlike the SDK, which requests an ad from its server.
        listener.failedToReceiveAd(NO_FILL);
    }
}
