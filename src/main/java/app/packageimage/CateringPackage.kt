/*
 * Mutable holder for a package tied to an account and branch, with capacity bounds, display order,
 * tags and images.
 */
package app.packageimage

data class CateringPackage(
        var id: Int,

        var accountId: Int,

        var branchId: Int,

        var description: String?,

        var displaySequence: Int,

        var maxCapacity: Int,

        var minCapacity: Int,

        var name: String,

        var tagList: List<String>,

        var packageImage: List<PackageImage>
)
