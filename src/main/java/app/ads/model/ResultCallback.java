package app.ads.model;

/** What a shown ad runs when it is closed or fails to show (app.ads.tracking.CallbackInvoker). */
public interface ResultCallback {
}
