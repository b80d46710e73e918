/*
 * Performs one home-screen UI change per run, chosen by the action code. 0 clears the list's
 * margins and 2 reserves bottom space for the active order bar. 1 inflates the toolbar menu and
 * wires the cart, and any other value shows the Balloon held in the activity's viewModel under the
 * bell icon.
 */
package app.merchant

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.skydoves.balloon.Balloon
import net.tornerel.hungrily.R
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity
import app.network.setMargins2 as setMargins
import app.network.setOnClick
import net.tornerel.module.fooddelivery.home.CartClickListener

class FoodDeliveryHomeTask(
    private val activity: FoodDeliveryHomeActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.binding.rvFoodDelivery.setMargins(0, 0, 0, 0)
            }
            2 -> {
                // Reads the bar's height when run, so before the bar is laid out this yields 0 and
                // the list gets no bottom margin.
                activity.binding.rvFoodDelivery.setMargins(0, 0, 0, activity.binding.clActiveOrder.height)
            }
            1 -> {
                activity.binding.toolbar.inflateMenu(R.menu.fooddelivery_home_menu).also {
                    val menu = activity.binding.toolbar.menu
                    activity.menu = menu
                    val cartLayout = menu.findItem(R.id.mCartBadge)?.actionView!!
                    activity.cartLayout = cartLayout
                    cartLayout.setOnClick(CartClickListener(activity))
                    activity.presenter.cartVisible = true
                    activity.presenter.showCart()
                }
            }
            else -> {
                // The toolbar keeps its menu view in a private field
                (Toolbar::class.java.getDeclaredField("mMenuView").run {
                    isAccessible = true
                    get(activity.binding.toolbar)
                } as ViewGroup).children.find { it.id == R.id.mBell }?.let {
                    // Throws ClassCastException if viewModel.value holds anything other than a
                    // Balloon; when no child has the bell id, nothing is shown.
                    it.post { (activity.viewModel.value as Balloon).showAlignBottom(it, 0, 0) }
                }
            }
        }
    }
}
