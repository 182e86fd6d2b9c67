/*
 * Adds one shared instance, created when the class loads, and inherits every call from JsBridge.
 */
package drain;

import bridge.JsBridge;

// The "1.5.0-Vungle" copy of OMID's WebView bridge: the same calls as bridge.JsBridge.
public class DrainContinuation extends JsBridge {
    public static final DrainContinuation instance = new DrainContinuation();
}
