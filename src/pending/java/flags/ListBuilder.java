/*
 * Builder for l0_2 messages; each constructor passes l0_2.s() to the f1_2 base builder.
 */
package flags;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.l0_2;
import viewutil.DateUtils2;

public final class ListBuilder extends f1_2<l0_2, ListBuilder> {
    private ListBuilder() {
        super(l0_2.s());
    }

    public ListBuilder(DateUtils2 dateUtils) {
        super(l0_2.s());
    }
}
