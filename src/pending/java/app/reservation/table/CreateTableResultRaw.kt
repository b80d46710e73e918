package app.reservation.table

import app.json.JsonName

/**
 * Response to creating a table; unlike TableRaw it has no nested account or branch, and every date
 * stays a string.
 */
data class CreateTableResultRaw(
	@JsonName("id")
	val id: Int,
	@JsonName("account_id")
	val accountId: Int,
	@JsonName("branch_id")
	val branchId: Int,
	@JsonName("created_at")
	val createdAt: String,
	@JsonName("start_dt")
	val startDate: String,
	@JsonName("status")
	val status: String,
	@JsonName("updated_at")
	val updatedAt: String,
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
	val type: String
)
