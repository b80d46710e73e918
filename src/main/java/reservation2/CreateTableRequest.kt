/*
 * Mutable holder for a new table reservation's fields; startDate is kept as a String.
 */
package reservation2

data class CreateTableRequest(
    var accountId: Int,
    var branchId: Int,
    var pax: Int,
    var startDate: String,
    var purpose: String,
    var remarks: String
)
