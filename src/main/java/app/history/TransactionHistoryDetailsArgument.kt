/*
 * Carries a transaction id, its type name and the reorder flag as a Parcelable. writeToParcel
 * writes an int, a string and an int, and ArgumentCreator reads them back in that same order, so
 * the two must change together.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable

data class TransactionHistoryDetailsArgument(
        val id: Int,
        val typeName: String,
        val showReorder: Boolean): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(typeName)
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0 and read back as
        // != 0.
        out.writeInt(
                if(showReorder) 1
                else 0
        )
    }

    class ArgumentCreator: Parcelable.Creator<TransactionHistoryDetailsArgument> {
        override fun createFromParcel(parcel: Parcel): TransactionHistoryDetailsArgument? {
            return TransactionHistoryDetailsArgument(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TransactionHistoryDetailsArgument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TransactionHistoryDetailsArgument> = ArgumentCreator()
    }
}
