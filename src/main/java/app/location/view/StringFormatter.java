/*
 * Formats with only the first count entries of args; Arrays.copyOf trims or pads with null, so
 * args a, b, c with count 2 and "%s-%s" give "a-b".
 */
package app.location.view;

import java.util.Arrays;

public final class StringFormatter {
    public static String format(Object[] args, int count, String format, String message) {
        format = String.format(format, Arrays.copyOf(args, count));
        return format;
    }
}
