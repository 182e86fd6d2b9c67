/*
 * Holds one immutable name/value pair; the value is untyped, so any object fits.
 */
package ads;

// OMID verification resource entry: a name and its value, sent in startSession's resources.
public class Property {
    public final String name;
    public final Object value;

    public Property(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
