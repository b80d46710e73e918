package net.tornerel.module.reservations.list

import android.os.Parcel
import android.os.Parcelable
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

/**
 * Launch argument of the reservation list: the merchant (targetId), its branch (source) and
 * whether venues or catering packages are listed.
 */
data class ReservationListArgs(
    val targetId: Int,
    val source: Int,
    val type: ReservationType
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(targetId)
        out.writeInt(source)
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ReservationListArgs> {
        override fun createFromParcel(parcel: Parcel): ReservationListArgs = ReservationListArgs(
            parcel.readInt(),
            parcel.readInt(),
            ReservationType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<ReservationListArgs?> = arrayOfNulls(size)
    }
}
