/*
 * Gson model of one table reservation as the API returns it, including the nested account and
 * branch objects. toTableEntity reads this model and parses reservedAt and createdAt, which hold
 * the raw start_dt and created_at strings.
 */
package app.reservation.table

import account2.AccountRaw
import account2.BranchRaw
import com.google.gson.annotations.SerializedName

data class TableRaw(
	@SerializedName("id")
	val id: Int,
	@SerializedName("account_id")
	val accountId: Int,
	@SerializedName("branch_id")
	val branchId: Int,
	@SerializedName("status")
	val status: String,
	@SerializedName("pax")
	val pax: Int,
	@SerializedName("purpose")
	val purpose: String,
	@SerializedName("remarks")
	val remarks: String,
	@SerializedName("reserver_id")
	val reserverId: Int,
	@SerializedName("reserver_type")
	val reserverType: String,
	@SerializedName("type")
	val type: String,
	@SerializedName("start_dt")
	val reservedAt: String,
	@SerializedName("created_at")
	val createdAt: String,
	@SerializedName("updated_at")
	val updatedAt: String,
	@SerializedName("account")
	val account: AccountRaw,
	@SerializedName("branch")
	val branch: BranchRaw
)
