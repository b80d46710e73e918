/*
 * Mutable request holding ids, head count, optional start and end strings, purpose and remarks.
 */
package app.packageimage

data class CreateCateringRequest(
        var accountId: Int,
        var branchId: Int,
        var cateringPackageId: Int,
        var pax: Int,
        var startDate: String?,
        var endDate: String?,
        var purpose: String,
        var remarks: String
)
