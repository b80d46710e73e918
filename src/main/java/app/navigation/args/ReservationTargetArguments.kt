/*
 * Declares the contract for launching a reservation form. The form takes one of three targets,
 * Venue, Table or Catering, plus an optional callback that receives a ReservationResult. Each
 * target subclass writes only its own int fields and restores them through its own CREATOR, with
 * no tag in the data. The result writes two ints and the ReservationType name, which CREATOR reads
 * back in the same order.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

interface ReservationTargetArguments {

    /**
     * The callback is nullable, so a caller that does not need the outcome can pass null.
     */
    fun launchReservationForm(reservation: ReservationTarget, callback: ((ReservationResult) -> Unit)?)

    /**
     * The class is sealed, so a when over targets can be exhaustive. The base class declares no
     * CREATOR; each subclass supplies its own.
     */
    sealed class ReservationTarget : Parcelable {
        data class Venue(
            val accountId: Int,
            val branchId: Int,
            val reservationId: Int
        ) : ReservationTarget() {

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(accountId)
                out.writeInt(branchId)
                out.writeInt(reservationId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Venue> {
                override fun createFromParcel(parcel: Parcel): Venue = Venue(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
                override fun newArray(size: Int): Array<Venue?> = arrayOfNulls(size)
            }
        }

        // Table has no reservationId and writes only two ints, while Venue and Catering each write
        // three.
        data class Table(
            val accountId: Int,
            val branchId: Int,
        ) : ReservationTarget() {

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(accountId)
                out.writeInt(branchId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Table> {
                override fun createFromParcel(parcel: Parcel): Table = Table(
                    parcel.readInt(),
                    parcel.readInt()
                )
                override fun newArray(size: Int): Array<Table?> = arrayOfNulls(size)
            }
        }

        // Catering has the same fields and byte layout as Venue. The two can be told apart only by
        // their class, not by their parcel contents.
        data class Catering(
            val accountId: Int,
            val branchId: Int,
            val reservationId: Int,
        ) : ReservationTarget() {

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(accountId)
                out.writeInt(branchId)
                out.writeInt(reservationId)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Catering> {
                override fun createFromParcel(parcel: Parcel): Catering = Catering(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
                override fun newArray(size: Int): Array<Catering?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Duplicates ReservationArguments.ReservationResult in fields and layout, but it is a distinct
     * nested type.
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
             * Reads resultCode, then id, then the type name. valueOf throws
             * IllegalArgumentException if the name matches no ReservationType constant.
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
