/*
 * Turns a method name and its arguments into a javascript: URL that calls the page's omidBridge
 * object, then loads that URL in the given WebView on the view's own thread. One shared instance
 * serves every caller, and a null WebView makes the call do nothing.
 */
package bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

// OMID's WebView bridge (callOmidMethod): runs omidBridge.<method>(args...) as JavaScript in the session's WebView.
public class JsBridge {
    public static final JsBridge instance = new JsBridge();

    public void call(WebView webView, String method, Object... args) {
        if (webView == null) {
            return;
        }
        // The guard makes the script do nothing on pages that never defined omidBridge. For
        // example, method init with the arguments "a" and 3 gives {omidBridge.init("a",3)} inside
        // the guard.
        StringBuilder script = new StringBuilder("javascript: if(window.omidBridge!==undefined){omidBridge.");
        script.append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            Object arg = args[i];
            if (arg == null) {
                script.append("null");
            } else if (arg instanceof String) {
                // quote adds the surrounding double quotes and escapes quotes and backslashes, so
                // the text stays one JavaScript string literal.
                script.append(JSONObject.quote((String) arg));
            } else if (arg instanceof JSONObject || arg instanceof JSONArray || arg instanceof Number || arg instanceof Boolean) {
                // These types print as JSON text, which is valid JavaScript, so they go in without
                // quotes.
                script.append(arg);
            } else {
                script.append(JSONObject.quote(arg.toString()));
            }
        }
        script.append(")}");
        String url = script.toString();
        Handler handler = webView.getHandler();
        // A WebView must be used on its own thread. The URL is loaded at once when the caller is
        // already on that thread or when the view has no handler because it is not attached;
        // otherwise it is posted to the view's thread.
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            webView.loadUrl(url);
        } else {
            handler.post(() -> webView.loadUrl(url));
        }
    }
}
