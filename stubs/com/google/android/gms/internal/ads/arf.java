/*
 * Stand-in for the ad SDK's internal interstitial engine (ads are not rebuilt). It keeps what it
 * is handed; there is no ad server, so a load never yields an ad and showing shows nothing.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.reward.b_2;
import com.google.android.gms.ads.reward.c;

/**
 * Keeps the unit id, listeners and flags it is handed, but load and show do nothing, so none of
 * the stored listeners is ever called, unlike the real engine, which reports load results to them.
 */
public final class arf {
    public final Context context;
    public String adUnitId;
    public a_2 adListener;
    public aoj clickListener;
    public b_2 metadataListener;
    public c rewardListener;
    public boolean immersiveMode;
    public boolean manualImpressions;

    public arf(Context context) {
        this.context = context;
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void a(a_2 adListener) {
        this.adListener = adListener;
    }

    public final void a(aoj clickListener) {
        this.clickListener = clickListener;
    }

    public final void a(b_2 metadataListener) {
        this.metadataListener = metadataListener;
    }

    public final void a(c rewardListener) {
        this.rewardListener = rewardListener;
    }

    public final void a(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public final void b(boolean manualImpressions) {
        this.manualImpressions = manualImpressions;
    }

    /** A load: with no ad server, no ad is ever loaded. */
    public final void a(c_2 request) {
    }

    /** Shows the loaded ad; with none loaded, nothing is shown. */
    public final void b() {
    }

    /** The loaded ad's metadata: empty, as no ad is ever loaded. */
    public final Bundle a() {
        return new Bundle();
    }
}
