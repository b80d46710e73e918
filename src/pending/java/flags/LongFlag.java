/*
 * Converts raw flag values for a flag whose default is a Long or a String: the Long constructor
 * sets kind 0 and the String constructor sets kind 1, which a() switches on.
 */
package flags;

import android.util.Log;
import com.google.android.gms.internal.measurement.w0_2;

public final class LongFlag extends w0_2 {
    // 0: values are parsed as longs; 1: values pass through unchanged
    public final int kind;

    public LongFlag(FlagConfig c, String name, String defVal) {
        super(c, name, defVal);
        kind = 1;
    }

    public LongFlag(FlagConfig c, String name, Long defVal) {
        super(c, name, defVal);
        kind = 0;
    }

    @Override
    public final Object a(Object v) {
        switch (kind) {
            case 0:
                try {
                    // The cast needs a String; "12" becomes 12L, while "1.5" or "abc" throws
                    // NumberFormatException, which is logged and turns the result into null.
                    v = Long.parseLong((String) v);
                    break;
                } catch (NumberFormatException e) {
                    String name = c();
                    String value = (String) v;
                    Log.e("PhenotypeFlag", new StringBuilder(String.valueOf(name).length() + 25 + value.length())
                            .append("Invalid long value for ").append(name).append(": ").append(value).toString());
                    v = null;
                    break;
                }
            default:
                break;
        }
        return v;
    }
}
