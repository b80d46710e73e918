/*
 * Feeds a list of walkthrough pages into a RecyclerView. onCreateViewHolder inflates one item
 * layout per holder, and the holder looks up its Lottie view and two text views once, when it is
 * built. onBindViewHolder then copies the animation, title and description of the item at the
 * given position into those views.
 */
package feature.welcome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import net.tornerel.hungrily.R

class WalkthroughAdapter(
    val context: Context?,
    private val items: List<WalkthroughItem>
) :
    RecyclerView.Adapter<WalkthroughAdapter.WalkthroughViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: WalkthroughViewHolder,
        position: Int
    ) {
        // Loads the item's animation by name and starts it again on every bind, so a recycled or
        // rebound holder plays it anew.
        holder.animationView.setAnimation(items[position].jsonAnimation)
        holder.animationView.playAnimation()

        holder.titleView.text = items[position].title
        holder.descriptionView.text = items[position].description
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WalkthroughViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the view to the parent itself; the
        // parent only supplies layout params here.
        val view = inflater.inflate(
            R.layout.welcome_item_walkthrough,
            parent,
            false
        )
        return WalkthroughViewHolder(view = view)
    }

    class WalkthroughViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup runs once, when the holder is built. A layout without the id fails right
         * away with a NullPointerException naming the missing resource, instead of failing later
         * during binding.
         */
        val animationView: LottieAnimationView =
            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ivPhoto)
                ?: throw missingView(view, R.id.ivPhoto)
        val descriptionView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                ?: throw missingView(view, R.id.tvDescription)
        val titleView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                ?: throw missingView(view, R.id.tvTitle)

        init {
            // The item layout's root is expected to be a ConstraintLayout.
            view as ConstraintLayout
        }

        private fun missingView(view: View, id: Int): NullPointerException {
            return NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }
    }
}
