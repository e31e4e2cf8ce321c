/* Stand-in for the AppLovin ad SDK (ads are not rebuilt): a banner that no ad ever fills. */
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {

    /**
     * Size is ignored; the real view uses it.
     */
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    /** There is no ad server, so the banner stays a plain view. */
    public void loadNextAd() {
    }
}
