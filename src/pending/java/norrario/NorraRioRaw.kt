package norrario

import account2.AccountRaw
import account2.BranchRaw
import e4.b_2
import venue.VenueRaw

/**
 * Keeps server values as received; toEntity parses the start, end and creation times and converts
 * branch settings, account and venue, leaving updatedAt unused.
 */
data class NorraRioRaw(
    @b_2("id") val id: Int,
    @b_2("account_id") val accountId: Int,
    @b_2("branch_id") val branchId: Int,
    @b_2("venue_id") val venueId: Int,
    @b_2("status") val status: String,
    @b_2("pax") val pax: Int,
    @b_2("purpose") val purpose: String,
    @b_2("remarks") val remarks: String,
    @b_2("reserver_id") val reserverId: Int,
    @b_2("reserver_type") val reserverType: String,
    @b_2("type") val type: String,
    @b_2("start_dt") val startedAt: String,
    @b_2("end_dt") val endedAt: String,
    @b_2("created_at") val createdAt: String,
    @b_2("updated_at") val updatedAt: String,
    @b_2("branch") val branch: BranchRaw,
    @b_2("account") val account: AccountRaw,
    @b_2("actual_venue") val venue: VenueRaw,
)
