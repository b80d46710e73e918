package net.tornerel.hungrily.engine.core.qualefen.data

import app.reflect.typetoken.TypeToken
import app.qualefen.data.QualeFenRaw

/**
 * The subclass keeps the List<QualeFenRaw> argument at runtime so it can be used as an adapter
 * key.
 */
class QualeFenRawListType : TypeToken<List<@JvmSuppressWildcards QualeFenRaw>>()
