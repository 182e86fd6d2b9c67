/*
 * Wraps a caller-supplied WebView as a flavor-0 session, turning JavaScript on if off; null is
 * stored unchanged.
 */
package cylalix.session;

import android.webkit.WebView;

public final class NativeAdSession extends AdSession {
    public NativeAdSession(String sessionId, WebView webView) {
        super(sessionId, 0);
        if (!(webView == null || webView.getSettings().getJavaScriptEnabled())) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        setWebView(webView);
    }
}
