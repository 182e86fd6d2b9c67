/*
 * Counts how often one character repeats from an index, capped at max.
 */
package textmatch;

import text.SingleChar;

// Matches a run of one character, at most max long.
public final class CharRun {
    public final SingleChar character;
    public final int max;

    public CharRun(SingleChar character, int max) {
        this.character = character;
        this.max = max;
    }

    // Length of the run starting at index (0 when none).
    public int length(CharSequence text, int index) {
        int n = 0;
        // With max 3, the text aaaab gives 3 at index 0 and 0 at index 4.
        while (n < max && character.matches(text, index + n)) {
            n++;
        }
        return n;
    }
}
