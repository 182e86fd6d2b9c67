// Stand-in for an internal static of Google Mobile Ads (not served here) whose value the SDK keeps to itself; the
// stand-in SDK sets no such flag, so it answers 0.
package com.google.android.gms.internal.ads;

public final class D_2 {
    private D_2() {
    }

    public static int D() {
        return 0;
    }
}
