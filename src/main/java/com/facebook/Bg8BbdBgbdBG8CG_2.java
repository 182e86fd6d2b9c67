package com.facebook;

/** FacebookSdk under the shrunk name the ad revenue code calls: CdBddDgCGd() is isInitialized(). */
public final class Bg8BbdBgbdBG8CG_2 {
    private Bg8BbdBgbdBG8CG_2() {
    }

    public static boolean CdBddDgCGd() {
        return FacebookSdk.isInitialized();
    }
}
