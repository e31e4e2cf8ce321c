/*
 * Stand-in for the AppLovin ad SDK (ads are not rebuilt): showing an ad tells the display
 * listener that it was displayed, then that it was hidden.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Both callbacks fire at once and nothing is shown, unlike the SDK, which calls adHidden only when
 * the ad closes.
 */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        }
    }
}
