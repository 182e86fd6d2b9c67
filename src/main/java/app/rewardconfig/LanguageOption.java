/*
 * Holds an immutable code and name pair; nothing checks either one for null.
 */
package app.rewardconfig;

/** One row of the language picker: the language code and its display name (also named LanguageItem). */
public class LanguageOption {
    public final String code;
    public final String name;

    public LanguageOption(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
