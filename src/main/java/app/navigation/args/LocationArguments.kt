/*
 * Declares the contract for opening a location picker: the caller may pass a preselected province
 * and city code pair and receives the chosen Province and City through a callback. The
 * preselection is Parcelable so it can travel in navigation arguments.
 */
package app.navigation.args

import address4.City
import address4.Province
import android.os.Parcel
import android.os.Parcelable

interface LocationArguments {

    fun launchSelectLocation(location: PreSelectedLocation?, onSelected: (SelectedLocation) -> Unit)

    /**
     * Not Parcelable, unlike PreSelectedLocation, so it cannot be put in a Bundle as is.
     */
    data class SelectedLocation(
        val province: Province,
        val city: City,
    )

    data class PreSelectedLocation(
        val provinceCode: String,
        val cityCode: String,
    ) : Parcelable {

        // Writes provinceCode and then cityCode. CREATOR reads them back in that same order, so
        // reordering either side silently swaps the two codes.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(provinceCode)
            out.writeString(cityCode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PreSelectedLocation> {
            override fun createFromParcel(parcel: Parcel): PreSelectedLocation = PreSelectedLocation(
                parcel.readString()!!,
                parcel.readString()!!,
            )
            override fun newArray(size: Int): Array<PreSelectedLocation?> = arrayOfNulls(size)
        }
    }
}
