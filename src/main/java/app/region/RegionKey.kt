package app.region

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This is a parcelable key of a region, made of province and city code
 */
@Parcelize
class RegionKey(
        val provinceCode: String,
        val cityCode: String
) : Parcelable
