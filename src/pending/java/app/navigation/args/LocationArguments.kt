package app.navigation.args

import address4.City
import address4.Province
import android.os.Parcel
import android.os.Parcelable

interface LocationArguments {

    /**
     * Not Parcelable, unlike PreSelected, so it cannot be put in a Bundle as is.
     */
    data class Selected(
        val province: Province,
        val city: City,
    )

    data class PreSelected(
        val provinceCode: String,
        val cityCode: String,
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(provinceCode)
            out.writeString(cityCode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<PreSelected> {
            /**
             * Reads in write order. !! throws if either code was written as null.
             */
            override fun createFromParcel(parcel: Parcel): PreSelected = PreSelected(
                parcel.readString()!!,
                parcel.readString()!!,
            )
            override fun newArray(size: Int): Array<PreSelected?> = arrayOfNulls(size)
        }
    }
}
