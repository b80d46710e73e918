/*
 * Holds the values entered on the sign-up form and can be passed between components as a
 * Parcelable. Apart from parcelling, its only logic is the birthday check. writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package signup

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Locale

data class SignUpForm(
    val firstName: String,
    val lastName: String,
    val suffix: String?,
    val mobileNumber: String,
    val birthday: String,
    var password: String,
    var isBirthdayRequired: Boolean
) : Parcelable {

    fun isBirthdayValid(): Boolean {
        // A blank birthday is invalid. Otherwise it must parse strictly as year-month-day, so with
        // leniency off a month of 13 throws instead of rolling over. Any exception leaves the
        // result false.
        return if (!birthday.isBlank()) {
            var isValid = false
            try {
                val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                df.isLenient = false
                df.parse(birthday)
                isValid = true
            } catch (e: Exception) {
            }
            isValid
        } else {
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(suffix)
        parcel.writeString(mobileNumber)
        parcel.writeString(birthday)
        parcel.writeString(password)
        parcel.writeInt(if (isBirthdayRequired) 1 else 0)
    }

    /**
     * Only suffix may be read back as null. A null in any other string slot throws at the non-null
     * assertion, and the flag is restored from the stored 1 or 0.
     */
    companion object CREATOR : Parcelable.Creator<SignUpForm> {
        override fun createFromParcel(parcel: Parcel): SignUpForm {
            return SignUpForm(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SignUpForm?> {
            return arrayOfNulls(size)
        }
    }

}
