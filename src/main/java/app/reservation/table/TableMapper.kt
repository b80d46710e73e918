/*
 * Maps the API table reservation onto the domain TableReservation, converting the nested account
 * and branch and reusing the branch's setting.
 */
package app.reservation.table

import android.annotation.SuppressLint
import app.network.toStoreDetail
import datamapper.toBranch
import reservation2.TableReservation
import java.text.SimpleDateFormat
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun TableRaw.toTableEntity(): TableReservation {
	// The Z is matched as literal text, so the zone is set to UTC explicitly. parse throws on text
	// in any other shape.
	val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
	sdf.timeZone = TimeZone.getTimeZone("UTC")

	val stTime = sdf.parse(reservedAt)!!
	val crTime = sdf.parse(createdAt)!!

	val account = this.account.toStoreDetail()
	val branch = this.branch.toBranch()
	val branchSetting = branch.branchSetting

	return TableReservation(
		id = id,
		accountId = accountId,
		branchId = branchId,
		pax = pax,
		purpose = purpose,
		remarks = remarks,
		reservedAt = stTime,
		createdAt = crTime,
		account = account,
		branch = branch,
		branchSetting = branchSetting
	)
}
