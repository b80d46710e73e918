/*
 * Gson model of one venue picture: id, status, created and updated timestamps kept as raw strings,
 * and the nested file URLs.
 */
package venue

import com.google.gson.annotations.SerializedName

data class VenueImageRaw(

    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("status")
    val status: String,

    @field:SerializedName("created_at")
    val createdAt: String,

    @field:SerializedName("updated_at")
    val updatedAt: String,

    @field:SerializedName("file_name")
    val fileName: FileNameRaw
)
