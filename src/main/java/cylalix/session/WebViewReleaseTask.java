package androidx.appcompat.widget;

import android.webkit.WebView;

import cylalix.session.JavascriptAdSession;

// OMID's delayed WebView release (R8 Runnable): keeps the session's WebView when built, since the session
// drops it right after posting, and destroys it when run.
public final class dGDCB8cg8dBgC_2 implements Runnable {
    private final WebView webView;

    public dGDCB8cg8dBgC_2(JavascriptAdSession session) {
        this.webView = session.webView;
    }

    @Override
    public void run() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
