package app.location2;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import e1.CallbackAdapter;

import j2.j_2;
import j2.k_2;
import j2.l_2;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;

public final class PinMapReadyCallback implements j2.d_2 {
    public final PinAddressFragment fragment;

    /**
     * Stores the map on the fragment, centres it, registers three listeners, then sets one
     * settings flag, in that order.
     */
    @Override
    public final void a(j2.c_2 map) {
        PinAddressFragment fragment = this.fragment;
        PinAddressFragment.Companion companion = PinAddressFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.googleMap = map;
        // Opens on a fixed LatLng before any listener is attached.
        map.a(j2.b_2.b(new LatLng(12.8797, 121.774), 18.0F));

        CallbackAdapter callbackAdapter = new CallbackAdapter(fragment, map);
        // Remote map calls throw the checked RemoteException; it is rethrown unchecked, so one
        // failure aborts all remaining setup steps.
        try {
            map.a.V0(new k_2(callbackAdapter));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        PinMapListener firstListener = new PinMapListener(fragment, 0);
        try {
            map.a.Y(new l_2(firstListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        PinMapListener secondListener = new PinMapListener(fragment, 1);
        try {
            map.a.f1(new j_2(secondListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Lazily created settings object of the map
        j2.a_2 uiSettings;
        try {
            // Built once and cached in map.b; later calls reuse the same wrapper.
            if (map.b == null) {
                map.b = new j2.a_2(map.a.G());
            }
            uiSettings = map.b;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        Objects.requireNonNull(uiSettings);

        try {
            ((k2.d_2) uiSettings.a).K0(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public PinMapReadyCallback(PinAddressFragment pinAddressFragment) {
        this.fragment = pinAddressFragment;
    }
}
