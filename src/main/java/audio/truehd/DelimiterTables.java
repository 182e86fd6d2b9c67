/*
 * Holds two shared Delimiters, one built from a CharRun of ':' and one from a CharRun of '*', plus
 * an instance list whose index and count start at zero.
 */
package audio.truehd;

import java.util.ArrayList;

import text.Delimiter;
import text.SingleChar;

import textmatch.CharRun;

public final class DelimiterTables {
    public int index;
    public final ArrayList entries = new ArrayList();
    public int count = 0;

    static {
        SingleChar colon = new SingleChar(':');
        CharRun c = new CharRun(colon, 6);
        colonDelimited = new Delimiter(c);
        SingleChar star = new SingleChar('*');
        CharRun s = new CharRun(star, 6);
        starDelimited = new Delimiter(s);
    }

    public static final Delimiter colonDelimited;
    public static final Delimiter starDelimited;
}
