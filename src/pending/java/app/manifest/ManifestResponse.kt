package app.manifest

import e4.b_2

class ManifestResponse {
    @field:b_2("id")
    val id = 0

    @field:b_2("orders")
    val orders: List<Order> = emptyList()

    /**
     * Each order in the response carries only its id.
     */
    data class Order(
        @field:b_2("id")
        val id: Int = 0
    )
}
