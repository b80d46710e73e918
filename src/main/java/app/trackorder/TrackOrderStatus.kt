package app.trackorder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of an order's status timeline, handed to the track order sheet in its arguments.
 */
@Parcelize
data class TrackOrderStatus(
    val action: String,
    val label: String?,
    val description: String?,
    val time: String
) : Parcelable
