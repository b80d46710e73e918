package app.cart3;

import java.util.List;

/**
 * Helper to perform string concatenation.
 */
public final class ConcatHelper {
    /**
     * @param startExpression Expression at start.
     * @param list List of objects.
     * @param endExpression Expression at end.
     * @return Return a String concatenation of the passed parameters.
     */
    public static String combine(String startExpression, List list, String endExpression) {
        // String concatenation calls the list's toString, so items appear in brackets separated by
        // commas; a null argument becomes the text "null" rather than throwing.
        return startExpression + list + endExpression;
    }
}
