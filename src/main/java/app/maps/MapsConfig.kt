package app.maps

import app.model3.Bounds
import net.tornerel.hungrily.R

/**
 * Resource ids of the static map URL and the Maps API key.
 */
class MapsConfig : Bounds {
    /**
     * getMin returns the map URL string id and getMax the API key id.
     */
    override val min: Int get() {
        return R.string.static_google_map_url
    }
    override val max: Int get() {
        return R.string.google_maps_key
    }
}
