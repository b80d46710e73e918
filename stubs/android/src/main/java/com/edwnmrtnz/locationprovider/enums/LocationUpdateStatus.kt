// A stand-in written for this project for LocationProvider (com.edwnmrtnz.locationprovider),
// because that library is not served. Why location updates could not start.
package com.edwnmrtnz.locationprovider.enums

enum class LocationUpdateStatus {
    /** The app may not read the location. */
    NO_PERMISSION,

    /** Location is off in the device settings; the user can turn it on. */
    RESOLUTION_REQUIRED,

    /** The device has no way to find its location. */
    NOT_RESOLVABLE
}
