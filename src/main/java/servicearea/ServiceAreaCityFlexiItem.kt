/*
 * A city row in the service area list, placed under its ServiceAreaProvinceFlexiItem. When the
 * adapter creates the holder, the row gets a ripple background built from two theme colours. On
 * bind, the row shows the capitalised name, and a tinted check when the adapter has its position
 * selected. It also shows a coming-soon label for inactive cities, and a divider only when the
 * next adapter item is also a city.
 */
package servicearea

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord

data class ServiceAreaCityFlexiItem(
    val code: String,
    val isActivated: Boolean,
    val name: String,
    val province: ServiceAreaProvinceFlexiItem
) : ServiceAreaFlexiItem()  {
    /**
     * Equality uses only the province name and the city name, so code and isActivated do not
     * affect it.
     */
    override fun equals(other: Any?)
    = if (other !is ServiceAreaCityFlexiItem) false
    else (province.name == other.province.name)
            && (name == other.name)

    /**
     * Combines code, isActivated, name and the province's own hash with the usual multiply-by-31
     * pattern.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + isActivated.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + province.hashCode()
        return result
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>)
    : RecyclerView.ViewHolder {
        val typedValue = TypedValue()
        // The attributes come back in the order requested: index 0 is the ripple colour and index
        // 1 the background, each 0 if unresolved. The array is recycled right after both reads.
        val attributes = view.context.obtainStyledAttributes(
            typedValue.data,
            intArrayOf(R.attr.colorSecondaryVariant,
                R.attr.colorBackground))
        val rippleColor = attributes.getColor(0, 0)
        val backgroundColor = attributes.getColor(1, 0)
        attributes.recycle()

        val backgroundDrawable = ShapeDrawable().apply {
            paint.color = backgroundColor
        }
        // A single empty state set matches every state, so the ripple always uses rippleColor. The
        // same shape serves as both content and mask.
        val rippleDrawable = RippleDrawable(ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(rippleColor)),
            backgroundDrawable, backgroundDrawable)

        view.background = rippleDrawable
        return ServiceAreaViewHolder(view, adapter)
    }

    /**
     * Only activated cities can be selected.
     */
    override fun isSelectable() = isActivated

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        (holder as ServiceAreaViewHolder).itemView.also { view ->
            val ivSelected = view.findViewById<ImageView>(R.id.ivSelected)
            val line = view.findViewById<View>(R.id.line)
            val tvComingSoon = view.findViewById<TextView>(R.id.tvComingSoon)
            val tvName = view.findViewById<TextView>(R.id.tvName).apply {
                text = name.capitalizeEachWord()
            }

            // The check is visible only when this position is in the adapter's selected positions.
            val isActivatedList = adapter.selectedPositions
            val visibility =
                    if (isActivatedList.contains(position)) View.VISIBLE
                    else View.GONE
            ivSelected.visibility = visibility

            ImageViewCompat.setImageTintList(ivSelected,
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)))

            // Inactive cities show the coming-soon label.
            if (isActivated) tvComingSoon.visibility = View.GONE
            else tvComingSoon.visibility = View.VISIBLE
            // For example, at position 3 the line shows only if item 4 exists and is a city. It is
            // hidden before a province or footer and on the last row.
            val index = position + 1
            if (index < adapter.itemCount
                && (adapter.getItem(index) as ServiceAreaFlexiItem) is ServiceAreaCityFlexiItem)
                line.visibility = View.VISIBLE
            else
                line.visibility = View.GONE
        }
    }

    override fun getLayoutRes() = R.layout.selectlocation_item_area_city
}
