/*
 * Appends first, upper-cased for the given locale, to firstBuilder and returns mid from index
 * after; first "ab", mid "hello" and after 2 append "AB" and return "llo".
 */
package app.location.view;

import java.util.Locale;

public final class UpperCaseAppender {
    public static String appendUpperCase(String first, Locale locale, String nullcheck, StringBuilder firstBuilder, String mid, int after) {
        first = first.toUpperCase(locale);
        firstBuilder.append(first.toString());

        mid = mid.substring(after);
        return mid;
    }
}
