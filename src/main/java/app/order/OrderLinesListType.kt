/*
 * TypeToken subclass fixed to List<Any>, the type OrderRaw gives order lines.
 */
package app.order

import app.reflect.typetoken.TypeToken

internal class OrderLinesListType : TypeToken<List<Any>>()
