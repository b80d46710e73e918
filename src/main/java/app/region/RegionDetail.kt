package app.region

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is a parcelable class for passing data for regions
 */
@Parcelize
class RegionDetail(
        val provinceCode : String,
        val provinceName : String,
        val cityCode : String,
        val cityName : String
) : Parcelable
