/*
 * Captures the WebView at construction and destroys it when run. A session that had no WebView
 * gives a task that does nothing.
 */
package cylalix.session;

import android.webkit.WebView;

// OMID's delayed WebView release: keeps the session's WebView when built, since the session
// drops it right after posting, and destroys it when run.
public final class WebViewReleaseTask implements Runnable {
    private final WebView webView;

    public WebViewReleaseTask(JavascriptAdSession session) {
        this.webView = session.webView;
    }

    @Override
    public void run() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
