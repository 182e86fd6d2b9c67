/*
 * Subclass that adds nothing and only passes the session id up.
 */
package omid;

// The "1.5.0-Vungle" copy of OMID's ad session object; the same as omid.AdSessionContext.
public class AdManager extends AdSessionContext {
    public AdManager(String sessionId) {
        super(sessionId);
    }
}
