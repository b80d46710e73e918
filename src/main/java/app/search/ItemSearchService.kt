/*
 * Declares one suspend lookup that turns query parameters into order statuses and may throw
 * ParseException.
 */
package app.search

import app.orders2.OrderStatus
import java.text.ParseException

interface ItemSearchService {
    @Throws(ParseException::class)
    suspend fun fetch(queryParams: Map<String, String>): List<OrderStatus>
}
