package app.location2;

import com.google.android.gms.maps.GoogleMap;

import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;

/**
 * Registered twice by PinMapReadyCallback, once per wrapper, each time with the same fragment: the
 * pin is wherever the camera comes to rest.
 */
public final class PinMapListener implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    public final PinAddressFragment fragment;

    public PinMapListener(PinAddressFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        fragment.presenter.setCoordinates(fragment.googleMap.getCameraPosition().target);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
    }
}
