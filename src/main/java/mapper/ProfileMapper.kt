/*
 * Flattens a Profile into the customer database row.
 */
package mapper

import app.customer2.CustomerDb
import app.profile.Profile

/**
 * The place columns store the profile's barangay, province and city codes, not names, and a
 * profile without coordinates stores null latitude and longitude.
 */
fun Profile.toCustomerDb(): CustomerDb {
  return CustomerDb(
    id = id, firstName = firstName, middleName = middleName, lastName = lastName, suffix = suffix,
    street = street, barangay = barangayCode, province = provinceCode, city = cityCode, zip = zip,
    mobilePhone = mobilePhone, latitude = coordinates?.latitude, longitude = coordinates?.longitude,
    homeAddress = homeAddress, status = status, profilePicture = profilePicture, coverPicture = coverPicture,
    gender = gender, email = email, birthday = birthday
  )
}
