/*
 * A flavor-0 session that creates its own WebView, runs a script in it and reports through
 * JsBridge. initialize must run before events are sent, because it creates the WebView and stamps
 * startTimeNanos. release then uses that stamp to delay the WebView's teardown by a
 * WebViewReleaseTask posted on a Handler.
 */
package cylalix.session;

import common.ColumnUtils;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;



import omid.AdSessionConfiguration;
import omid.AdSessionContext;

import util.Casts;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class JavascriptAdSession extends AdSession {
    public final Map<String, Object> scriptParams;
    public final String script;
    public WebView webView;
    /**
     * Null until initialize finishes; release treats null as if four seconds had already passed.
     */
    public Long startTimeNanos;

    public JavascriptAdSession(String sessionId, Map<String, Object> scriptParams, String script) {
        super(sessionId, 0);
        this.startTimeNanos = null;
        this.scriptParams = scriptParams;
        this.script = script;
    }

    @Override
    public final void start(AdSessionContext context, AdSessionConfiguration configuration) {
        // Sent as the startSession metadata, and stays empty because the loop only completes for
        // an empty params map.
        JSONObject impressionData = new JSONObject();
        // any entry ends in an exception
        for (Object key : Collections.unmodifiableMap(configuration.params).keySet()) {
            Casts.check(configuration.params.get((String) key));
            throw null;
        }
        sendStartSessionLegacy(context, configuration, impressionData);
    }

    @Override
    public final void initialize() {
        // JavaScript is enabled while content and file access are turned off before any script
        // runs.
        this.webView = new WebView(ColumnUtils.contextHolder.context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowContentAccess(false);
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.setWebViewClient(new SessionWebViewClient(this, 2));
        setWebView(this.webView);
        // If evaluateJavascript throws IllegalStateException, the script is loaded as a
        // javascript: URL instead.
        if (!(this.webView == null || TextUtils.isEmpty(this.script))) {
            try {
                this.webView.evaluateJavascript(this.script, null);
            } catch (IllegalStateException e) {
                this.webView.loadUrl("javascript: " + this.script);
            }
        }
        // any entry ends in an exception
        for (String key : this.scriptParams.keySet()) {
            Casts.check(this.scriptParams.get(key));
            throw null;
        }
        this.startTimeNanos = Long.valueOf(System.nanoTime());
    }

    @Override
    public final void release() {
        super.release();
        // Initialized 1000 ms ago gives 3000 ms; 3000 ms ago gives 1000, raised to 2000; never
        // initialized gives 0, raised to 2000.
        Long started = this.startTimeNanos;
        // Waits until four seconds after initialization have passed, but never less than two
        long remainingDelay = Math.max(4000L - (started == null ? 4000L : TimeUnit.MILLISECONDS.convert(System.nanoTime() - started.longValue(), TimeUnit.NANOSECONDS)), 2000L);
        // A Handler built with no arguments binds to the calling thread's Looper, so release must
        // run on a thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new WebViewReleaseTask(this), remainingDelay);
        // The field is cleared now, while the posted task runs later holding this session.
        this.webView = null;
    }
}
