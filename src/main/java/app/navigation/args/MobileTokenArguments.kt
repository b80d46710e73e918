/*
 * Carries a mobile number and its token as a Parcelable pair. Both fields are plain strings, so
 * writeToParcel and createFromParcel must keep the same order; a swap would not be detected.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable

interface MobileTokenArguments {

    data class MobileToken(
        val mobileNumber: String,
        val token: String
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mobileNumber)
            out.writeString(token)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MobileToken> {
            override fun createFromParcel(parcel: Parcel): MobileToken = MobileToken(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<MobileToken?> = arrayOfNulls(size)
        }
    }
}
