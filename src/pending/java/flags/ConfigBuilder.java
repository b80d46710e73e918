/*
 * Builder for t_2 messages; each constructor passes the result of t_2.v() to the f1_2 base builder
 * constructor.
 */
package flags;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.t_2;
import viewutil.DialogLauncher;

public final class ConfigBuilder extends f1_2<t_2, ConfigBuilder> {
    private ConfigBuilder() {
        super(t_2.v());
    }

    public ConfigBuilder(DialogLauncher dialogLauncher) {
        super(t_2.v());
    }
}
