/*
 * Carries a chosen province, city and barangay through a Parcel by writing each part with its own
 * writeToParcel and reading it back with that type's CREATOR.
 */
package app.location2

import android.os.Parcel
import android.os.Parcelable
import app.address2.Location2

class AddressSelection(
    val province: Location2.Province,
    val city: Location2.City,
    val barangay: Location2.District
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parts are written in this order and createFromParcel reads them in the same order;
        // changing one side alone misreads the parcel.
        province.writeToParcel(dest, flags)
        city.writeToParcel(dest, flags)
        barangay.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AddressSelection> {
        override fun createFromParcel(parcel: Parcel): AddressSelection {
            val province = Location2.Province.CREATOR.createFromParcel(parcel)
            val city = Location2.City.CREATOR.createFromParcel(parcel)
            val barangay = Location2.District.CREATOR.createFromParcel(parcel)

            return AddressSelection(province, city, barangay)
        }

        override fun newArray(size: Int): Array<AddressSelection?> {
            return arrayOfNulls(size)
        }
    }
}
