/*
 * Models a three-level location hierarchy, in which a City holds its Province and a District holds
 * its City, and each level has a code and a name. Every level is Parcelable. writeToParcel writes
 * the parent first and then code and name, and each CREATOR reads in that same order, going
 * through the parent's CREATOR. As a result a District takes six strings in a parcel: province
 * code, province name, city code, city name, district code, district name.
 */
package app.address2

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, Province, City and District are its only direct subclasses, so a
 * when over them needs no else branch.
 */
sealed class Location2(
    open val code: String,
    open val name: String
) : Parcelable {
    class Province(
        override val code: String,
        override val name: String
    ) : Location2(
        code = code,
        name = name
    ) {

        companion object CREATOR : Parcelable.Creator<Province> {
            override fun createFromParcel(parcel: Parcel): Province {
                return Province(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Province?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
            out.writeString(name)
        }
    }

    class City(
        val province: Province,
        override val code: String,
        override val name: String
    ) : Location2(
        code = code,
        name = name
    ) {

        companion object CREATOR : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                return City(
                    Province.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parent's fields are written inline with no type marker, so only City.CREATOR can
            // read them back.
            province.writeToParcel(out, flags)
            out.writeString(code)
            out.writeString(name)
        }
    }

    class District(
        val city: City,
        override val code: String,
        override val name: String
    ) : Location2(
        code = code,
        name = name
    ) {

        companion object CREATOR : Parcelable.Creator<District> {
            override fun createFromParcel(parcel: Parcel): District {
                return District(
                    City.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<District?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // After this call the city has written four strings (province code and name, then city
            // code and name), ahead of the district's own two.
            city.writeToParcel(out, flags)
            out.writeString(code)
            out.writeString(name)
        }
    }
}
