/*
 * Converts between the raw address form, the stored database row and the Address model. The model
 * nests barangay, province and city as name-and-code objects: fromRaw copies them from nested raw
 * objects, fromDb builds them from paired columns, and toDb splits them back into columns.
 */
package mapper

import address.AddressDB
import address.AddressRaw
import address2.Address
import address4.Barangay
import address4.City
import address4.Coordinates
import address4.Province

/**
 * Raw coordinates are strings; a null or non-numeric one becomes a null double before
 * Coordinates.create, e.g. "14.5" gives 14.5 and "abc" gives null.
 */
fun AddressRaw.fromRaw(): Address {
  return Address(
    id = id,
    name = name,
    building = building,
    street = street,
    barangay = Barangay(name = barangay.name, code = barangay.code),
    province = Province(name = province.name, code = province.code),
    city = City(name = city.name, code = city.code),
    landmark = landmark,
    coordinates = Coordinates.create(latitude?.toDoubleOrNull(), longitude?.toDoubleOrNull()),
    status = status,
    isDefault = isDefault,
    updatedAt = updatedAt
  )
}

/**
 * The stored barangayId, provinceId and cityId become each place's code.
 */
fun AddressDB.fromDb(): Address {
  return Address(
    id = id,
    name = name,
    building = building,
    street = street,
    barangay = Barangay(name = barangayName, code = barangayId),
    province = Province(name = provinceName, code = provinceId),
    city = City(name = cityName, code = cityId),
    landmark = landmark,
    coordinates = Coordinates.create(latitude, longitude),
    status = status,
    isDefault = isDefault,
    updatedAt = updatedAt
  )
}

/**
 * An address without coordinates stores null latitude and longitude.
 */
fun Address.toDb(): AddressDB {
  return AddressDB(
    id = id,
    name = name,
    building = building,
    street = street,
    barangayId = barangay.code,
    barangayName = barangay.name,
    provinceId = province.code,
    provinceName = province.name,
    cityId = city.code,
    cityName = city.name,
    landmark = landmark,
    latitude = coordinates?.latitude,
    longitude = coordinates?.longitude,
    status = status,
    isDefault = isDefault,
    updatedAt = updatedAt
  )
}
