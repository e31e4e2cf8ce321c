/*
 * Groups seven integer constants, s1 to s7, in a nested class; each value is one more than the
 * previous.
 */
package com.google.android.gms.ads.d;

public final class a_2 {

    public static final class a_3 {
        public static final int s1 = 2131689527;
        public static final int s2 = 2131689528;
        public static final int s3 = 2131689529;
        public static final int s4 = 2131689530;
        public static final int s5 = 2131689531;
        public static final int s6 = 2131689532;
        public static final int s7 = 2131689533;
    }


}
