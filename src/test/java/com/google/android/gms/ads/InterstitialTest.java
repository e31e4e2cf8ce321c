/*
 * Checks, through reflection on h's field a, what h's a overloads store in the arf object there:
 * the adListener and clickListener fields for a listener, and immersiveMode for a boolean. It also
 * checks the message of the NullPointerException thrown for a null context.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * Extends a_2 and also implements aoj, which is the case in which the listener is expected to
     * become the click listener as well.
     */
    static class ClickingListener extends a_2 implements aoj {
    }

    @Test
    public void listenerIsHandedOnAndAsClickListenerOnlyWhenItIsOne() {
        h interstitial = new h(RuntimeEnvironment.getApplication());
        arf engine = ReflectionHelpers.getField(interstitial, "a");
        ClickingListener clicking = new ClickingListener();
        a_2 plain = new a_2() {
        };

        interstitial.a(clicking);
        assertSame(clicking, engine.adListener);
        assertSame(clicking, engine.clickListener);

        // A listener without aoj is expected to replace adListener while leaving the earlier click
        // listener in place.
        interstitial.a(plain);
        assertSame(plain, engine.adListener);
        assertSame(clicking, engine.clickListener);

        // The cast selects the a_2 overload for null, and both fields are expected to be cleared.
        interstitial.a((a_2) null);
        assertNull(engine.adListener);
        assertNull(engine.clickListener);
    }

    @Test
    public void immersiveSettingIsHandedOnAsGiven() {
        h interstitial = new h(RuntimeEnvironment.getApplication());
        arf engine = ReflectionHelpers.getField(interstitial, "a");

        interstitial.a(true);
        assertTrue(engine.immersiveMode);
        interstitial.a(false);
        assertFalse(engine.immersiveMode);
    }

    @Test
    public void nullContextIsRefused() {
        try {
            new h(null);
            // Thrown outside the catch's type, so a constructor that does not throw fails the test
            // instead of passing.
            throw new AssertionError("no exception");
        } catch (NullPointerException e) {
            assertEquals("Context cannot be null", e.getMessage());
        }
    }
}
