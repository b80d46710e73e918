package app.util2;

import kotlin.text.Regex;

public final class RegexUtils {
    /**
     * Kotlin Regex.matches needs the whole input to match, not a substring, and the pattern is
     * compiled again on every call.
     */
    public static final boolean matches(String $this$matches, String input) {
        return new Regex($this$matches).matches(input);
    }
}
