package norrario

import e4.b_2

/**
 * Timestamps stay raw strings here; unlike NorraRioRaw, this result carries no nested
 * branch, account or venue objects.
 */
data class CreateNorraRioResultRaw(
    @b_2("id")
    val id: Int,
    @b_2("account_id")
    val accountId: Int,
    @b_2("branch_id")
    val branchId: Int,
    @b_2("created_at")
    val createdAt: String,
    @b_2("start_dt")
    val startDate: String,
    @b_2("end_dt")
    val endDate: String,
    @b_2("status")
    val status: String,
    @b_2("updated_at")
    val updateAt: String,
    @b_2("purpose")
    val purpose: String,
    @b_2("remarks")
    val remarks: String,
    @b_2("pax")
    val pax: Int,
    @b_2("reserver_id")
    val reserverId: Int,
    @b_2("reserver_type")
    val reserverType: String,
    @b_2("type")
    val type: String,
    @b_2("venue_id")
    val venueid: Int
)
