package mapper

import address4.City
import address4.Province
import app.location.remote.CityRaw
import app.location.remote.ProvinceRaw

fun ProvinceRaw.toProvince(): Province {
  return Province(name = name, code = code)
}

/**
 * The same mapping as app.network.ModelMappers' CityRaw.toCoordinates, which waits in src/pending
 * with the merchant mappers; LocationRepository goes back to that one when it comes back.
 */
fun CityRaw.toCoordinates(): City {
  return City(name = name, code = code)
}
