/*
 * Holds one session id, fixed at construction, which subclasses reuse as is.
 */
package omid;

// OMID's ad session object as the publisher sees it: the id its events are sent under.
public class AdSessionContext {
    public final String sessionId;

    public AdSessionContext(String sessionId) {
        this.sessionId = sessionId;
    }
}
