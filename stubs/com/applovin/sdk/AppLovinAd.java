/* Stand-in for the AppLovin ad SDK (ads are not rebuilt): a loaded ad. No ad is ever loaded here. */
package com.applovin.sdk;

public interface AppLovinAd {
}
