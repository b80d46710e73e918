/*
 * Converts a raw flag value to a Boolean by matching it against the true and false patterns,
 * logging an error and returning null when neither matches.
 */
package flags;

import android.util.Log;
import com.google.android.gms.internal.measurement.w0_2;
import textutil.StringBuilderUtil;

public final class BooleanFlag extends w0_2 {
    public BooleanFlag(FlagConfig c, String name, Boolean defVal) {
        super(c, name, defVal);
    }

    @Override
    public final Object a(Object v) {
        // The cast requires a CharSequence, else ClassCastException; the true pattern is tried
        // first, so input matching both gives TRUE.
        if (BooleanPatterns.TRUE_PATTERN.matcher((CharSequence) v).matches())
            return Boolean.TRUE;
         else if (BooleanPatterns.FALSE_PATTERN.matcher((CharSequence) v).matches())
            return Boolean.FALSE;
         else {
            String name = c();
            Log.e("PhenotypeFlag", StringBuilderUtil.appendAll(new StringBuilder(28 + String.valueOf(name).length() + String.valueOf(v).length()),
                    "Invalid boolean value for ",
                    name,
                    ": ",
                    (String) v));
            return null;

        }
    }
}
