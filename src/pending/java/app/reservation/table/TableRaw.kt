package app.reservation.table

import account2.AccountRaw
import account2.BranchRaw
import app.json.JsonName

/**
 * Server table reservation; start_dt maps to reservedAt, and toTableEntity drops status, type,
 * reserver fields and updatedAt.
 */
data class TableRaw(
	@JsonName("id")
	val id: Int,
	@JsonName("account_id")
	val accountId: Int,
	@JsonName("branch_id")
	val branchId: Int,
	@JsonName("status")
	val status: String,
	@JsonName("pax")
	val pax: Int,
	@JsonName("purpose")
	val purpose: String,
	@JsonName("remarks")
	val remarks: String,
	@JsonName("reserver_id")
	val reserverId: Int,
	@JsonName("reserver_type")
	val reserverType: String,
	@JsonName("type")
	val type: String,
	@JsonName("start_dt")
	val reservedAt: String,
	@JsonName("created_at")
	val createdAt: String,
	@JsonName("updated_at")
	val updatedAt: String,
	@JsonName("account")
	val account: AccountRaw,
	@JsonName("branch")
	val branch: BranchRaw
)
