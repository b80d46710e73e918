/*
 * Client side of a Binder interface for a remote advertising-ID service. Each call writes the
 * interface token into a fresh Parcel and passes it to transact with a transaction code: 1 fetches
 * the ID and 2 sends the tracking flag. The method then reads its answer from the reply and
 * recycles it. transact owns the request parcel and always recycles it. It recycles the reply only
 * when a RuntimeException escapes; otherwise the caller must read and recycle it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy implements AdvertisingIdService, IInterface {
    public final IBinder binder;

    public AdvertisingIdProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Flags 0 make a two-way call that waits for the remote reply, and readException rethrows any
     * exception the service wrote into the reply.
     */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(1, data);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean optOutOfAdTracking(boolean isChecked) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int none = IdentifierConstants.NONE;
        // The flag is always written as true, whatever the argument.
        data.writeInt(1);
        Parcel reply = transact(2, data);
        // Any nonzero int in the reply counts as true.
        boolean trackingEnabled = reply.readInt() != 0;
        reply.recycle();
        return trackingEnabled;
    }
}
