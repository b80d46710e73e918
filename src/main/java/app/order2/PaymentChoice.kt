/*
 * Models the payment option chosen for an order as a sealed hierarchy in which each variant fixes
 * its PaymentMethod, and lets each variant travel through an Android Parcel. Every writeToParcel
 * writes the same single int marker, 0x0001. Every creator returns the same kind of result
 * whatever int it reads, so the marker changes no outcome. The cash-on-delivery amounts are never
 * written, and that creator builds a plain CashOnDelivery.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod

sealed class PaymentChoice(val paymentMethod: PaymentMethod): Parcelable {


    /**
     * Open so the amount-holding variants below can extend it; all of them report
     * CASH_ON_DELIVERY.
     */
    open class CashOnDelivery: PaymentChoice(PaymentMethod.CASH_ON_DELIVERY){

        /**
         * Keeps its amount in memory only, because the inherited writeToParcel writes just the
         * marker.
         */
        class CashOnDeliveryAmount(val amount: Double): CashOnDelivery()

        /**
         * Same shape as CashOnDeliveryAmount; its amount is likewise left out of the parcel.
         */
        class CashOnDeliveryCharge(val amount: Double): CashOnDelivery()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the marker, the same value the other variants write.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(0x0001)
        }

        companion object CashOnDeliveryCreator {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CashOnDelivery> {

                // Reads one int and returns a new CashOnDelivery on both branches, so the read
                // only moves past the marker.
                override fun createFromParcel(parcel: Parcel): CashOnDelivery {
                    parcel?.let {
                        if (it.readInt() == 0x0001)
                            return CashOnDelivery()
                    }
                    return CashOnDelivery()
                }

                override fun newArray(size: Int): Array<CashOnDelivery?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }


    /**
     * Stateless singleton for GCASH_ON_DELIVERY, so its creator can return the one shared object.
     */
    object GcashOnDelivery: PaymentChoice(PaymentMethod.GCASH_ON_DELIVERY){
        @JvmField
        val CREATOR = object : Parcelable.Creator<GcashOnDelivery> {

            // Consumes the marker and returns the singleton whether or not it equals 1.
            override fun createFromParcel(parcel: Parcel): GcashOnDelivery {
                parcel?.let {
                    if (it.readInt() == 0x0001)
                        return GcashOnDelivery
                }
                return GcashOnDelivery
            }

            override fun newArray(size: Int): Array<GcashOnDelivery?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(0x0001) // 1
        }


    }

    /**
     * Singleton for PaymentMethod.INVALID, parcelled exactly like GcashOnDelivery with the same
     * marker.
     */
    object InvalidPayment: PaymentChoice(PaymentMethod.INVALID) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvalidPayment> {

            // Reads the marker, then returns the singleton on both paths.
            override fun createFromParcel(parcel: Parcel): InvalidPayment {
                parcel?.let {
                    if (it.readInt() == 0x0001)
                        return InvalidPayment
                }
                return InvalidPayment
            }

            override fun newArray(size: Int): Array<InvalidPayment?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(0x0001) // 1
        }
    }
}
