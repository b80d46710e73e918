package menu

import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity

/**
 * Posted on the cart button after it slides: mode 0 (shown) leaves room under the product list for
 * the button, mode 1 (hidden) takes that room back.
 */
class CartAnimationRunnable(private val activity: FoodDeliveryMenuActivity, private val mode: Int) : Runnable {
    override fun run() {
        val list = activity.binding.rvProducts
        val bottom = if (mode == 0) activity.binding.btnCart.height * 2 else 0
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, bottom)
    }
}
