/*
 * Type token that captures List of CategoryRaw, with wildcards suppressed.
 */
package app.category

import app.reflect.typetoken.TypeToken

class CategoryList: TypeToken<List<@JvmSuppressWildcards CategoryRaw>>()
