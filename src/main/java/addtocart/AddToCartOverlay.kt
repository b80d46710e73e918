/*
 * Builds a transparent overlay that inflates its layout into itself and exposes the child views
 * through an AddToCartOverlayBinding. The constructor runs all the work in order: it clears the
 * background, inflates the layout, looks up six children by id and then assembles the binding from
 * them. If any lookup fails, construction throws and no binding exists. Callers reach the
 * overlay's views only through binding once the constructor has returned.
 */
package addtocart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import databinding.AddToCartOverlayBinding
import net.tornerel.hungrily.R

class AddToCartOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, null, defStyleAttr) {
    /**
     * Assigned as the last step of init, so it is set whenever construction succeeds; reading it
     * earlier inside init would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: AddToCartOverlayBinding

    init {
        setBackgroundColor(Color.TRANSPARENT)

        // Passing this as the root attaches the inflated views to the overlay and returns the
        // overlay itself, so the lookups below search the overlay's own children.
        val view = inflate(context, R.layout.addtocart_overlay, this)

        // A missing child view fails with the name of its id
        val blank = ViewBindings.findChildViewById<View>(view, R.id.blank)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.blank))
        // The guideline is fetched only so it can be handed to the binding; nothing else here uses
        // it.
        val guideline5 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline5)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.guideline5))
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.ivClose))
        val svDescription = ViewBindings.findChildViewById<ScrollView>(view, R.id.svDescription)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.svDescription))
        val tvProductDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProductDescription)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tvProductDescription))
        val tvProductName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProductName)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tvProductName))

        // Runs only after all six lookups have produced non-null views, with the inflated root
        // passed ahead of them.
        binding = AddToCartOverlayBinding(view, blank, guideline5, ivClose, svDescription,
            tvProductDescription, tvProductName)
    }
}
