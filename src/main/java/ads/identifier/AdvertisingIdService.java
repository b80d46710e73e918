/*
 * Declares the two remote advertising-ID calls that AdvertisingIdProxy sends over a Binder.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean optOutOfAdTracking(boolean isChecked) throws RemoteException;
}
