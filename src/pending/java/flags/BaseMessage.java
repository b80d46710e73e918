/*
 * Abstract generic base for self-typed message classes paired with a builder type, carrying an
 * unknownFields holder and a descriptor.
 */
package flags;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;

public abstract class BaseMessage<MessageType extends BaseMessage<MessageType, BuilderType>, BuilderType>
        extends g1_2<MessageType, BuilderType> implements HasDescriptor {

    public e1_2 unknownFields;


    public BaseMessage() {

        int count = e1_2.d;
        throw null;
    }

}
