package app.ads.request;

/** The ad unit a loaded ad came from (made as a loading.LoadRequest). */
public class AdRequest {
    public final String AD_UNIT_ID;

    public AdRequest(String adUnitId) {
        this.AD_UNIT_ID = adUnitId;
    }
}
