package app.location2;

import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;

/**
 * Registered twice by PinMapReadyCallback, once per wrapper, each time with the same fragment.
 */
public final class PinMapListener implements j2.c_2.a_2, j2.c_2.c_3 {

    public final PinAddressFragment fragment;

    public PinMapListener(PinAddressFragment fragment, int i) {
        this.fragment = fragment;
    }
}
