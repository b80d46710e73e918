/*
 * TypeToken subclass fixed to List<Any>, the type OrderRaw gives fees.
 */
package app.order

import app.reflect.typetoken.TypeToken

internal class FeesListType : TypeToken<List<Any>>()
