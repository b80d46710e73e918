/*
 * Gson model of one catering package. Each property is read from the JSON key in its
 * SerializedName, and the package's images are nested as PackageImageRaw records.
 */
package app.catering

import com.google.gson.annotations.SerializedName

/**
 * Only description is nullable. The property fileName holds the package_images list, not a file
 * name.
 */
data class CateringPackageRaw(
        @SerializedName("id") val id: Int,
        @SerializedName("account_id") val accountId: Int,
        @SerializedName("branch_id") val branchId: Int,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("status") val status: String,
        @SerializedName("description") val description: String?,
        @SerializedName("display_sequence") val displaySequence: Int,
        @SerializedName("max_capacity") val maxCapacity: Int,
        @SerializedName("min_capacity") val minCapacity: Int,
        @SerializedName("name") val name: String,
        @SerializedName("tag_list") val tagList: List<String>,
        @SerializedName("package_images") val fileName: List<PackageImageRaw>
)
