package app.service

interface AccountRepository {

    /**
     * The quantity is passed as a String here, while the item id stays an Int.
     */
    suspend fun updateQuantity(itemId: Int, quantity: String)

    suspend fun removeItem(itemId: Int, clientItemId: String)

    suspend fun applyCoupon(code: String)

    suspend fun removeCoupon(code: String)

    suspend fun getSavedIds(result: Int): List<String>

    suspend fun getAllIds(): List<String>
}
