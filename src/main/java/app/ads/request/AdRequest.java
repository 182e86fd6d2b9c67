/*
 * Holds a single immutable ad unit id, set once at construction.
 */
package app.ads.request;

/** The ad unit a loaded ad came from (made as a loading.LoadRequest). */
public class AdRequest {
    public final String adUnitId;

    public AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
