/*
 * Bundles a mobile number, a token and a password into one Parcelable value. It is written as
 * three strings in declaration order, and CREATOR rebuilds it by reading them back in that same
 * order.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable

interface MobilePasswordArguments {

    data class MobilePassword(
        val mobileNumber: String,
        val token: String,
        val password: String,
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mobileNumber)
            out.writeString(token)
            out.writeString(password)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MobilePassword> {
            /**
             * Each string is non-null asserted, so a null string in the parcel throws
             * NullPointerException instead of producing a blank field.
             */
            override fun createFromParcel(parcel: Parcel): MobilePassword = MobilePassword(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<MobilePassword?> = arrayOfNulls(size)
        }
    }
}
