/*
 * Callbacks that carry one banner's lifecycle to a screen: a load or a load failure, then
 * impression, click, open and close.
 */
package banner;

/** What a screen hears from its banner ad (the three banner holders report to it through AdListenerAdapter). */
public interface BannerAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdImpression();

    void onAdLoaded();

    void onAdOpened();
}
