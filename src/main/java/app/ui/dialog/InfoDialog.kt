/*
 * Frameless dialog fragment that shows a progress indicator from ProgressBinding, tinted with the
 * theme's colorPrimary. getTheme and onCreate both point at the wrap-content dialog style, and
 * onCreateView builds the content, turns off cancelling and applies the tint.
 */
package app.ui.dialog

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.tornerel.hungrily.R
import binding.ProgressBinding

class InfoDialog : DialogFragment() {

    override fun getTheme(): Int {
        return R.style.TornerelAppTheme_AlertDialog_Wrap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TornerelAppTheme_AlertDialog_Wrap)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ProgressBinding.inflate(inflater)
        val view = binding.root

        setCancelable(false)
        val value = TypedValue()
        // Index 0 of the array is colorPrimary, read next with transparent as fallback; the
        // TypedArray is recycled right after.
        val colors = requireContext().obtainStyledAttributes(value.data, intArrayOf(R.attr.colorPrimary, R.attr.colorBackground))
        val mainColor = colors.getColor(0, Color.TRANSPARENT)
        colors.recycle()
        // BlendModeColorFilter needs Android Q; older versions use the PorterDuff overload with
        // SRC_IN instead of SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilter(mainColor, BlendMode.SRC_ATOP)
        } else {
            binding.progressBar.indeterminateDrawable.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN)
        }
        return view
    }
}
