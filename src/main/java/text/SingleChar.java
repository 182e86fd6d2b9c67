/*
 * An index at or past the end of the text gives false instead of throwing.
 */
package text;

// Matches one given character.
public final class SingleChar {
    public final char value;

    public SingleChar(char value) {
        this.value = value;
    }

    public boolean matches(CharSequence text, int index) {
        return index < text.length() && text.charAt(index) == value;
    }
}
