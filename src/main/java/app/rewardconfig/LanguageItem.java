/*
 * Adds nothing to LanguageOption; the constructor just passes code and name on.
 */
package app.rewardconfig;

/** The language-picker row under the name LanguageAdapter builds it by: a {@link LanguageOption}. */
public final class LanguageItem extends LanguageOption {
    public LanguageItem(String code, String name) {
        super(code, name);
    }
}
