/*
 * String.valueOf appends a null second text as the word null; a null first text throws.
 */
package strings;

// String joining: the first text followed by the second.
public final class Texts {
    private Texts() {
    }

    public static String concat(String first, CharSequence second) {
        return first.concat(String.valueOf(second));
    }
}
