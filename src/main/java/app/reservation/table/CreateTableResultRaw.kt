/*
 * Gson model of the body returned when a table reservation is created. SerializedName maps the
 * snake_case JSON keys onto the properties, with start_dt becoming startDate, and all timestamps
 * stay as raw strings.
 */
package app.reservation.table

import com.google.gson.annotations.SerializedName

data class CreateTableResultRaw(
	@SerializedName("id")
	val id: Int,
	@SerializedName("account_id")
	val accountId: Int,
	@SerializedName("branch_id")
	val branchId: Int,
	@SerializedName("created_at")
	val createdAt: String,
	@SerializedName("start_dt")
	val startDate: String,
	@SerializedName("status")
	val status: String,
	@SerializedName("updated_at")
	val updatedAt: String,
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
	val type: String
)
