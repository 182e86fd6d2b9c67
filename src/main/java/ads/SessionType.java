/*
 * Each constant carries the lowercase string that toString returns, so that form is sent rather
 * than the constant's name.
 */
package ads;

// OMID's AdSessionContextType, sent as "adSessionType".
public enum SessionType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String value;

    SessionType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
