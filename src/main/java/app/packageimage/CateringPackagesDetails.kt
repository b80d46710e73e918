/*
 * Groups a business's packages with its name, an optional description, and optional logo and
 * banner URLs.
 */
package app.packageimage

data class CateringPackagesDetails(
        val cateringPackages: List<CateringPackage>,
        val businessName:String,
        val description: String?,
        val logoUrl:String?,
        val bannerUrl:String?
)
