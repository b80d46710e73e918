package venue

import e4.b_2

/**
 * Only additionalInfo and description are nullable. minCapacity and maxCapacity are plain Ints,
 * and nothing here checks that min is no greater than max.
 */
data class VenueRaw(

    @field:b_2("id")
    val id: Int,

    @field:b_2("account_id")
    val accountId: Int,

    @field:b_2("branch_id")
    val branchId: Int,

    @field:b_2("created_at")
    val createdAt: String,

    @field:b_2("status")
    val status: String,

    @field:b_2("updated_at")
    val updatedAt: String,

    @field:b_2("additional_info")
    val additionalInfo: String?,

    @field:b_2("description")
    val description: String?,

    @field:b_2("min_capacity")
    val minCapacity: Int,

    @field:b_2("max_capacity")
    val maxCapacity: Int,

    @field:b_2("name")
    val name: String,

    @field:b_2("tag_list")
    val tagList: List<String>,

    @field:b_2("venue_pictures")
    val venueImages: List<VenueImageRaw>
)
