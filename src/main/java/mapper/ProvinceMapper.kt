/*
 * Copies a raw province's name and code into the Province model.
 */
package mapper

import address4.Province
import app.location.remote.ProvinceRaw

fun ProvinceRaw.toProvince(): Province {
  return Province(name = name, code = code)
}
