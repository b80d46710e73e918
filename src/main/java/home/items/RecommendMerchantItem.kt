/*
 * Adds a footer row to the home list that has no data to bind. Its identity comes only from
 * recommendId. In a staggered grid, its view holder spans every column.
 */
package home.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase

class RecommendMerchantItem(
   val recommendId: String? = "recommend_resto"
): ItemHolderBase() {

   override fun getLayoutRes(): Int = R.layout.home_footer

   override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolder {
      return RecommendMerchantViewHolder(view, adapter)
   }

   override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
      // the footer has no data to bind
   }

   class RecommendMerchantViewHolder(
      view: View,
      adapter: FlexibleAdapter<*>,
   ) : ItemHolder(view, adapter, false) {

      /**
       * For other layout managers the cast gives null, so this step is skipped. Under
       * StaggeredGridLayoutManager, the footer stretches across all columns.
       */
      init {
         (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
      }
   }

   /**
    * Two footers are equal when their recommendId values match. Two items built with the default
    * id are therefore equal.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RecommendMerchantItem) return false

      if (recommendId != other.recommendId) return false

      return true
   }

   override fun hashCode(): Int {
      // A null recommendId hashes to 0, which matches equals, where two null ids compare equal.
      return recommendId?.hashCode() ?: 0
   }

   override fun toString(): String {
      return "RecommendMerchantFlexiItem(id=$recommendId)"
   }

   companion object {
   }

}
