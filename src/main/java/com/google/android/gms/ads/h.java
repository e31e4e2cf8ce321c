/*
 * Wraps one arf built from a Context and forwards every call to it, holding no other state. The a
 * overloads pass listeners, a string, a flag or the value a c_2 yields; b() returns arf's Bundle.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

public final class h {

    private final arf a;

    public h(Context context) {
        a = new arf(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void a() {
        a.b();
    }

    public final void a(a_2 listener) {
        this.a.a(listener);
        // The listener always goes to the first arf overload, and also to the aoj overload when it
        // implements aoj; null clears both.
        if (listener instanceof aoj) {
            this.a.a((aoj) listener);
        } else if (listener == null) {
            this.a.a((aoj) null);
        }
    }

    public final void a(c_2 source) {
        this.a.a(source.a());
    }

    public final void a(com.google.android.gms.ads.reward.b_2 metadataListener) {
        this.a.a(metadataListener);
    }

    public final void a(c rewardListener) {
        this.a.a(rewardListener);
    }

    public final void a(String str) {
        this.a.a(str);
    }

    public final void a(boolean z) {
        this.a.a(z);
    }

    public final Bundle b() {
        return this.a.a();
    }

    public final void b(boolean z) {
        this.a.b(z);
    }

}
