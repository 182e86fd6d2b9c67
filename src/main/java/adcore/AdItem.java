package adcore;

/** An ad placement, under the name the per-screen ad observer uses (see app.ads.model.AdItem). */
public interface AdItem extends app.ads.model.AdItem {
}
