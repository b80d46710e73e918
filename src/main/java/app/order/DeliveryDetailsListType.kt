/*
 * TypeToken subclass fixed to List<Any>, the type OrderRaw gives delivery details.
 */
package app.order

import app.reflect.typetoken.TypeToken

internal class DeliveryDetailsListType : TypeToken<List<Any>>()
