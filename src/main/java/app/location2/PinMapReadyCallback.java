/*
 * Sets up the map of a pin-address fragment once the map is ready. It keeps the map on the
 * fragment, opens at a fixed position at zoom 18, and registers a load callback and camera
 * listeners tied to the same fragment.
 */
package app.location2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import e1.CallbackAdapter;

import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;

public final class PinMapReadyCallback implements OnMapReadyCallback {
    public final PinAddressFragment fragment;

    @Override
    public final void onMapReady(GoogleMap map) {
        PinAddressFragment fragment = this.fragment;

        // Assigned before the listeners are registered, because the camera-idle listener reads
        // fragment.googleMap to get the camera target it hands to the presenter.
        fragment.googleMap = map;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(12.8797, 121.774), 18.0F));

        CallbackAdapter callbackAdapter = new CallbackAdapter(fragment, map);
        map.setOnMapLoadedCallback(callbackAdapter);

        PinMapListener firstListener = new PinMapListener(fragment, 0);
        map.setOnCameraIdleListener(firstListener);

        PinMapListener secondListener = new PinMapListener(fragment, 1);
        map.setOnCameraMoveStartedListener(secondListener);

        map.getUiSettings().setMapToolbarEnabled(false);
    }

    public PinMapReadyCallback(PinAddressFragment pinAddressFragment) {
        this.fragment = pinAddressFragment;
    }
}
