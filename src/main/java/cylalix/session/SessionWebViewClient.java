/*
 * Overrides only the renderer-gone callback and inherits every other behaviour. Other kinds get
 * the platform default, which returns false and lets the app process end. For kind 2, target must
 * be an AdSession or the cast throws.
 */
package cylalix.session;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// A WebViewClient chosen by kind; kind 2 is OMID's session client: when the renderer is gone it drops the
// session's WebView and destroys the view.
public final class SessionWebViewClient extends WebViewClient {
    private final Object target;
    private final int kind;

    public SessionWebViewClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (kind != 2) {
            return super.onRenderProcessGone(view, detail);
        }
        AdSession session = (AdSession) target;
        // Clears the session's reference only while it still points at this view, so a WebView
        // attached since is kept.
        if (session.getWebView() == view) {
            session.setWebView(null);
        }
        view.destroy();
        // Returning true tells WebView the loss was handled, so the process keeps running. The
        // destroyed view must not be used again.
        return true;
    }
}
