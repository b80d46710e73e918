/*
 * Holds one catering reservation as Gson decodes it from the API JSON, with each property bound to
 * a snake_case key. It is the element type of the branch listing and the result of the id lookup.
 * Equality, hashing and the string form are written by hand over all seventeen properties,
 * including the nested account and package objects.
 */
package app.catering2

import account2.AccountRaw
import app.catering.CateringPackageRaw
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class through its no-arg constructor, so a key missing from the JSON leaves an
 * Int at 0 and a String or object at null.
 */
class CateringRaw {
  @SerializedName("id") var id = 0
  @SerializedName("account_id") var accountId = 0
  @SerializedName("branch_id") var branchId = 0
  @SerializedName("status") var status: String? = null
  @SerializedName("pax") var pax = 0
  @SerializedName("purpose") var purpose: String? = null
  @SerializedName("remarks") var remarks: String? = null
  @SerializedName("reserver_id") var reserverId = 0
  @SerializedName("reserver_type") var reserverType: String? = null
  @SerializedName("type") var type: String? = null
  @SerializedName("catering_package_id") var cateringPackageId = 0
  @SerializedName("start_dt") var startDt: String? = null
  @SerializedName("end_dt") var endDt: String? = null
  @SerializedName("created_at") var createdAt: String? = null
  @SerializedName("updated_at") var updatedAt: String? = null
  @SerializedName("account") var account: AccountRaw? = null
  @SerializedName("catering_package") var cateringPackage: CateringPackageRaw? = null

  /**
   * Compares the nested account and package with their own equals, so those types decide how deep
   * the comparison goes.
   */
  override fun equals(other: Any?) = this === other ||
    other is CateringRaw &&
    id == other.id &&
    accountId == other.accountId &&
    branchId == other.branchId &&
    status == other.status &&
    pax == other.pax &&
    purpose == other.purpose &&
    remarks == other.remarks &&
    reserverId == other.reserverId &&
    reserverType == other.reserverType &&
    type == other.type &&
    cateringPackageId == other.cateringPackageId &&
    startDt == other.startDt &&
    endDt == other.endDt &&
    createdAt == other.createdAt &&
    updatedAt == other.updatedAt &&
    account == other.account &&
    cateringPackage == other.cateringPackage

  /**
   * Combines the fields with the usual multiply-by-31 scheme, so id 1, accountId 2 and branchId 3
   * give 1*31+2=33, then 33*31+3=1026, and so on; overflow just wraps. The nullable hashCode calls
   * use Kotlin's Any? extension, which yields 0 for null.
   */
  override fun hashCode(): Int {
    var result = id
    result = result * 31 + accountId
    result = result * 31 + branchId
    result = result * 31 + status.hashCode()
    result = result * 31 + pax
    result = result * 31 + purpose.hashCode()
    result = result * 31 + remarks.hashCode()
    result = result * 31 + reserverId
    result = result * 31 + reserverType.hashCode()
    result = result * 31 + type.hashCode()
    result = result * 31 + cateringPackageId
    result = result * 31 + startDt.hashCode()
    result = result * 31 + endDt.hashCode()
    result = result * 31 + createdAt.hashCode()
    result = result * 31 + updatedAt.hashCode()
    result = result * 31 + account.hashCode()
    result = result * 31 + cateringPackage.hashCode()
    return result
  }

  /**
   * Some labels differ from the property names (packageId, startedDate, endedDate), so log text
   * will not match the field names exactly.
   */
  override fun toString() = "CateringRaw(" +
    "id=$id, accountId=$accountId, branchId=$branchId, status=$status, pax=$pax, purpose=$purpose, " +
    "remarks=$remarks, reserverId=$reserverId, reserverType=$reserverType, type=$type, " +
    "packageId=$cateringPackageId, startedDate=$startDt, endedDate=$endDt, " +
    "createdAt=$createdAt, updatedAt=$updatedAt, account=$account, cateringPackage=$cateringPackage)"
}
