/*
 * Shows a full-screen dialog with continue and dismiss buttons and reports the tap through an
 * optional listener. onCreateView inflates the layout and builds the binding by hand, failing on
 * any missing child view. onStart then stretches the dialog window to fill the screen.
 * onViewCreated wires both buttons to the listener. The binding is assigned only in onCreateView,
 * so reading it before then throws.
 */
package profiledelete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import databinding.ProfileDeleteConfirmDialogBinding
import net.tornerel.hungrily.R

class ProfileDeleteDialog : DialogFragment() {

    /**
     * When null, taps on either button are silently ignored.
     */
    @JvmField
    var listener: Listener? = null
    lateinit var binding: ProfileDeleteConfirmDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.profile_delete_confirm_dialog,
            null,
            false
        ).run {
            // The root ConstraintLayout is passed both as the root and again as another binding
            // field.
            ProfileDeleteConfirmDialogBinding(
                this as ConstraintLayout,
                requireChild(R.id.btnContinue),
                requireChild(R.id.btnDismiss),
                requireChild(R.id.ivArtwork),
                this,
                requireChild(R.id.toolbar_verification_code),
                requireChild(R.id.tvDescription),
                requireChild(R.id.tvThanks)
            ).apply {
                binding = this
            }
        }.root
    }

    // Looks up a required child view, failing with its resource name when the layout lacks it
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

    override fun getTheme(): Int {
        return R.style.TornerelAppTheme_Dialog_Full
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // window!! throws if the dialog has no window; MATCH_PARENT on both axes makes it fill
            // the screen.
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is read at tap time, so it can be assigned after the view is created.
        binding.btnContinue.setOnClickListener {
            this.listener?.onConfirm()
        }

        binding.btnDismiss.setOnClickListener {
            this.listener?.onDismiss()
        }
    }

    companion object {

    }

    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }
}
