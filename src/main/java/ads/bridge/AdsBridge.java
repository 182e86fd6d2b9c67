package ads.bridge;

/**
 * Exposes the value returned by the ads SDK helper.
 */
public final class AdsBridge {
    public static final AdsBridge INSTANCE = new AdsBridge();

    public final int getAdsFlag() {
        return com.google.android.gms.internal.ads.D_2.D();
    }
}
