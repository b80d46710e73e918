/*
 * Captures the generic type List<CateringPackageRaw> as a TypeToken subclass.
 */
package app.catering

import app.reflect.typetoken.TypeToken

class CateringPackageList : TypeToken<List<CateringPackageRaw>>()
