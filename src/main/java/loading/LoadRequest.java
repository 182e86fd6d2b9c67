/*
 * Wraps an ad unit id in the request object that an ad load is made with.
 */
package loading;

/** One ad load: the ad unit to load from (the app.ads.request.AdRequest that the loaded ad keeps). */
public final class LoadRequest extends app.ads.request.AdRequest {
    public LoadRequest(String adUnitId) {
        super(adUnitId);
    }
}
