/*
 * Holds the runtime type List<CateringPackageRaw>, without wildcards, which keys the Gson
 * deserializer registration.
 */
package net.tornerel.hungrily.engine.core.catering.packages.data

import app.catering.CateringPackageRaw
import app.reflect.typetoken.TypeToken

internal class CateringPackagesTypeToken: TypeToken<List<@JvmSuppressWildcards CateringPackageRaw>>()
