/*
 * Says whether the address screen creates a new address or edits an existing one. Both variants
 * are Parcelable and both carry isAssignedForMerchant. Create carries the coordinates and the
 * picked selection; Edit carries only the stored address id.
 */
package app.addressedit

import android.os.Parcel
import android.os.Parcelable
import app.location2.AddressSelection
import com.google.android.gms.maps.model.LatLng

/**
 * The flag is open so that each subclass can override it from its own constructor and pass the
 * same value up.
 */
sealed class LocationChoice(open val isAssignedForMerchant: Boolean) {
    data class Create(
        val coordinates: LatLng,
        val selectedLocation: AddressSelection,
        override val isAssignedForMerchant: Boolean
    ): LocationChoice(isAssignedForMerchant), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(coordinates, flags)
            // The selection writes its own fields inline with no class name, so the reader must
            // call AddressSelection.createFromParcel at exactly this position.
            selectedLocation.writeToParcel(parcel, flags)
            // The boolean is stored as an int, 1 for true and 0 for false; reading treats any
            // nonzero value as true.
            parcel.writeInt(if (isAssignedForMerchant) {
                1
            } else {
                0
            })
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Create> {
            override fun createFromParcel(parcel: Parcel): Create {
                // Reads fields in the order writeToParcel wrote them; the !! throws if the parcel
                // yields null for the coordinates.
                return Create(
                    parcel.readParcelable(Create::class.java.classLoader)!!,
                    AddressSelection.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Create?> {
                return arrayOfNulls(size)
            }
        }

    }
    data class Edit(val addressId: Int, override val isAssignedForMerchant: Boolean)
        : LocationChoice(isAssignedForMerchant), Parcelable {

        /**
         * Writes two ints, the id and then the flag; createFromParcel reads them back in that
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(addressId)
            parcel.writeInt(if (isAssignedForMerchant) {
                1
            } else {
                0
            })
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Edit> {
            override fun createFromParcel(parcel: Parcel): Edit {
                return Edit(parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Edit?> {
                return arrayOfNulls(size)
            }
        }

    }
}
