/*
 * Exposes a number, a zziy type and y0_2 default instances, plus a descriptor.
 */
package flags;

import com.google.android.gms.internal.measurement.y0_2;
import com.google.android.gms.internal.measurement.zziy;

public interface MessageView extends HasDescriptor {

    y0_2 getDefaultInstance();

    zziy getType();

    int getNumber();

    y0_2 getDefaultInstanceForType();

}
