/*
 * Customer record of name, address, contact and profile fields; id, firstName, lastName and
 * mobilePhone are required, and the rest may be null. Data-class equality and hashing cover every
 * field, including the mutable vars.
 */
package app.customer

import address4.Coordinates

data class Customer(
  val id: Int,

  var firstName: String,
  var middleName: String?,
  var lastName: String,
  var suffix: String?,

  var street: String?,
  var barangayCode: String?,
  var provinceCode: String?,
  var cityCode: String?,
  val zip: String?,

  var mobilePhone: String,

  var coordinates: Coordinates?,
  val homeAddress: String?,

  val status: String?,
  var profilePicture: String?,
  val coverPicture: String?,
  var gender: String?,
  var email: String?,
  var birthday: String?,
)
