/*
 * One image attached to a catering package. Status and timestamps stay raw strings, and its URLs
 * are nested in FileNameRaw.
 */
package app.catering

import com.google.gson.annotations.SerializedName

data class PackageImageRaw(
        @SerializedName("id") val id: Int,
        @SerializedName("status") val status: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String,
        @SerializedName("file_name") val fileName: FileNameRaw
)
