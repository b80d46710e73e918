/*
 * Exposes one boolean flag built at class load from a FlagConfig on the measurement content URI,
 * defaulting to true; isEnabled reads it and isAvailable is fixed true.
 */
package flags;

import android.net.Uri;
import com.google.android.gms.internal.measurement.w0_2;

public final class MeasurementFlags implements Flags {

    public static final w0_2<Boolean> flag;

    @Override
    public final boolean isEnabled() {
        return flag.b().booleanValue();
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }


    static {
        Uri uri = UriFactory.getContentUri("com.google.android.gms.measurement");

        flag = new FlagConfig(null, uri, true).createFlag("measurement.service.refactor.package_side_screen", true);
    }
}
