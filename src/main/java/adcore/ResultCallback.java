package adcore;

/** app.ads.model.ResultCallback under the name CallbackInvoker implements. */
public interface ResultCallback extends app.ads.model.ResultCallback {
}
