/* Stand-in for the AppLovin ad SDK (ads are not rebuilt): the SDK's settings. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean testAdsEnabled;

    public void setTestAdsEnabled(boolean testAdsEnabled) {
        // Stored but never read, so no test ads follow from it, unlike the SDK.
        this.testAdsEnabled = testAdsEnabled;
    }
}
