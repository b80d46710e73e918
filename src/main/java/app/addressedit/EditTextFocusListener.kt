package app.addressedit

import android.view.View
import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment

/**
 * A field of the address form drops the error it shows once the user goes back into it.
 */
internal class EditTextFocusListener(
    private val layout: AwesomeFormNormalEditText,
    private val fragment: CompleteOrEditAddressFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) layout.setError(null)
    }
}
