/*
 * Scans forward from a start index for the first position where the run has a nonzero length, and
 * gives -1 when it reaches the end without one.
 */
package text;

import textmatch.CharRun;

// A delimiter made of a character run: finds where the next run starts in a text.
public final class Delimiter {
    public final CharRun run;

    public Delimiter(CharRun run) {
        this.run = run;
    }

    public int indexIn(CharSequence text, int from) {
        for (int i = from; i < text.length(); i++) {
            if (run.length(text, i) > 0) {
                return i;
            }
        }
        return -1;
    }
}
