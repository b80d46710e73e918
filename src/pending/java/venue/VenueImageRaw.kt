package venue

import e4.b_2

/**
 * createdAt and updatedAt stay raw strings; no date parsing happens here.
 */
data class VenueImageRaw(

    @field:b_2("id")
    val id: Int,

    @field:b_2("status")
    val status: String,

    @field:b_2("created_at")
    val createdAt: String,

    @field:b_2("updated_at")
    val updatedAt: String,

    @field:b_2("file_name")
    val fileName: FileNameRaw
)
