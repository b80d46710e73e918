/*
 * Gson model of a manifest reply: its id and its orders' ids, defaulting to 0 and empty.
 */
package app.manifest

import com.google.gson.annotations.SerializedName

class ManifestResponse {
    @field:SerializedName("id")
    val id = 0

    @field:SerializedName("orders")
    val orders: List<Order> = emptyList()

    data class Order(
        @field:SerializedName("id")
        val id: Int = 0
    )
}
