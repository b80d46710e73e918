/*
 * Carries the reservation type into the home page as a Parcelable by storing only the enum
 * constant's name and restoring it with valueOf.
 */
package reservation.home

import android.os.Parcel
import android.os.Parcelable
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

internal data class ReservationHomeArgument(
    val type: ReservationType
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than the ordinal means reordering the enum's constants does not
        // change what is read back.
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ReservationHomeArgument> {
        override fun createFromParcel(parcel: Parcel): ReservationHomeArgument {
            // A null string fails at !!, and a name that is not a ReservationType constant makes
            // valueOf throw.
            return ReservationHomeArgument(
                type = ReservationType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ReservationHomeArgument?> {
            return arrayOfNulls(size)
        }
    }
}
