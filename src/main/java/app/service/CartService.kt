package app.service

import app.catalog2.Product

interface CartService {

    /**
     * By default there is no category list, the position is 0 and the out-of-stock action is 0.
     */
    suspend fun addItem(
        product: Product,
        quantity: Int,
        menuCategoryId: List<Int>? = null,
        position: Int = 0,
        outOfStockAction: Int = 0,
    ): Any
}
