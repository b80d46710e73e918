/*
 * Defines the Parcelable payloads for a reservation checkout. One is the input, describing the
 * business, reservation timing, party size and type. The other is the result, carrying a code, an
 * id and the type. Both are flattened positionally, so the write sequence and the read sequence
 * form a fixed layout. The ReservationType enum is sent by its name and restored with valueOf.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

interface ReservationArguments {

    data class ReservationCheckoutArgument(
        val accountId: Int,
        val branchId: Int,
        val businessName: String,
        val reservationName: String,
        val reservationDescription: String,
        val logoUrl: String,
        val reservationId: Int,
        val reservationDateTime: Long,
        val reservationStartTime: Long,
        val reservationEndTime: Long,
        val purpose: String,
        val pax: Int,
        val remarks: String,
        val type: ReservationType,
    ) : Parcelable {

        /**
         * The layout is two ints, four strings, one int, three longs, a string, an int, a string
         * and finally the enum name. createFromParcel reads the same typed sequence, and any type
         * or position mismatch misreads every field after it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(accountId)
            out.writeInt(branchId)
            out.writeString(businessName)
            out.writeString(reservationName)
            out.writeString(reservationDescription)
            out.writeString(logoUrl)
            out.writeInt(reservationId)
            out.writeLong(reservationDateTime)
            out.writeLong(reservationStartTime)
            out.writeLong(reservationEndTime)
            out.writeString(purpose)
            out.writeInt(pax)
            out.writeString(remarks)
            // The enum is stored by name, so renaming a ReservationType constant breaks parcels
            // written with the old name. valueOf then throws IllegalArgumentException.
            out.writeString(type.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ReservationCheckoutArgument> {
            override fun createFromParcel(parcel: Parcel): ReservationCheckoutArgument = ReservationCheckoutArgument(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                ReservationType.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int): Array<ReservationCheckoutArgument?> = arrayOfNulls(size)
        }
    }

    /**
     * Has the same fields and parcel layout as ReservationTargetArguments.ReservationResult, but
     * it is a separate type, and the two are not interchangeable.
     */
    data class ReservationResult(
        val resultCode: Int,
        val id: Int,
        val type: ReservationType,
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(resultCode)
            out.writeInt(id)
            out.writeString(type.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ReservationResult> {
            /**
             * Reads resultCode, then id, then the type name, matching the write order. An unknown
             * name makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel): ReservationResult = ReservationResult(
                parcel.readInt(),
                parcel.readInt(),
                ReservationType.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int): Array<ReservationResult?> = arrayOfNulls(size)
        }
    }
}
