package reservation

import address4.Coordinates

/**
 * One reservation (table, venue or catering) as the history lists and details show it.
 */
interface CateringServiceModel {
    var pax: Int
    var purpose: String
    var remarks: String
    val reservedTime: String
    val companyName: String
    val reservedDate: String
    val reservationId: Int
    val code: String
    val createdTime: String
    val reservedDateTime: String
    val createdAtText: String
    val logoUrl: String?
    val type: String
    val coordinates: Coordinates?
    val supportAddress: String?
}
