package net.tornerel.hungrily.engine.core.venue.reservation.data

import app.reflect.typetoken.TypeToken
import norrario.NorraRioRaw

// Carries the generic list type used to register the list deserializer.
class NorraRioListToken: TypeToken<List<@JvmSuppressWildcards NorraRioRaw>>()
