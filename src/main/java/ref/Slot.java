/*
 * A weak reference lets the held object be collected; after that, get returns null.
 */
package ref;

import java.lang.ref.WeakReference;

// OMID's weak reference to the session's WebView.
public class Slot extends WeakReference<Object> {
    public Slot(Object referent) {
        super(referent);
    }
}
