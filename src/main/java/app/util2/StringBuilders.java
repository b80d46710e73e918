package app.util2;

import checks.NullChecks;

public final class StringBuilders {
    /**
     * Passes checkedValue and expression to NullChecks.checkExpressionNotNull, then appends value
     * to the shared builder and returns all of the builder's text, not just the part appended.
     */
    public static final String appendAndGet(String checkedValue, String expression, StringBuilder builder, String value) {
        NullChecks.checkExpressionNotNull(checkedValue, expression);
        builder.append(value);
        return builder.toString();
    }
}
