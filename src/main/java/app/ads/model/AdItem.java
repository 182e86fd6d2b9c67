package app.ads.model;

/** An ad placement (the one kind is app.ads.tracking.EncodedJsonCache); also named adcore.AdItem, placement.AdItem,
 *  items.AdItem and app.notification.AdItem. */
public interface AdItem {
}
