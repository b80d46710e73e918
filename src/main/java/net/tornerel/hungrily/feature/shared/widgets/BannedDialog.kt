/*
 * Shows a non-cancelable alert dialog telling the user their access was removed, using a lazily
 * inflated layout. The message is HTML-styled text with two clickable spans: one on the terms
 * phrase and one on the email address. These spans call back through the handlers set with the
 * chained setters, which should be set before the dialog is shown. The confirm button is the only
 * dismissal path wired here.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import databinding.BannedDialogBinding
import app.network.fromHtmlText
import net.tornerel.hungrily.R

class BannedDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazily inflated on first access.
     */
    private val binding: BannedDialogBinding by lazy {
        /**
         * This is the parent layout where all views are contained.
         */
        val bindingLayout = R.layout.banned_dialog
        val layout = layoutInflater.inflate(bindingLayout, null, false)

        BannedDialogBinding.bind(layout)
    }

    /**
     * Optional; while unset, tapping the terms text does nothing.
     */
    private var onTermsClick: (() -> Unit)? = null
    fun setOnTermsClick(onTermsClick: (() -> Unit)): BannedDialog {
        this.onTermsClick = onTermsClick
        return this
    }

    var onEmailClick: ((String) -> Unit)? = null
    fun setOnEmailClick(onEmailClick: ((String) -> Unit)): BannedDialog {
        this.onEmailClick = onEmailClick
        return this
    }

    /**
     * Click span that runs a plain callback and drops the underline, keeping the rest of the
     * default link styling.
     */
    class ActionSpan(
        private val action: (() -> Unit)
    ): ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)

            ds.isUnderlineText = false
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.TornerelAppTheme_AlertDialog
        )/*custom dialog*/

        builder.setView(binding.root)
        /**
         * Disables outside touch
         */
        builder.setCancelable(false)

        // Because the builder is non-cancelable, this button is how the user closes the dialog.
        binding.btnConfirm.setOnClickListener { dismiss() }

        val defaultColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val fColor = ForegroundColorSpan(defaultColor)

        val email1 = "info@helpdesk.example"

        val message = "Sorry, your access has been removed for seriously violating our "+
            "<font color=#FF4D34><b>Terms & Conditions.</b></font> "+
            "If you have any concerns, kindly reach out to us at <b><font color=#FF4D34>$email1.</font></b>"

        val actionSpanTerms = ActionSpan { onTermsClick?.invoke() }
        val actionSpanEmail = ActionSpan { onEmailClick?.invoke(email1) }

        val messageSpanned = SpannableString(
            fromHtmlText(message)
        ).apply {
            // Offsets count characters of the tag-free text. "Sorry, ... our " is 64 characters,
            // so 64–83 covers the 19 characters of "Terms & Conditions.", and 136–158 covers the
            // email address with its trailing period. Rewording the message shifts both ranges.
            setSpan(fColor, 64, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(actionSpanTerms, 64, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(actionSpanEmail, 136, 158, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvMessage.text = messageSpanned /*for clickable text*/
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans never fire.
        // The transparent highlight hides the tap flash.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance() /*for clickable text only*/
        binding.tvMessage.highlightColor = Color.TRANSPARENT /*for clickable text only*/

        val aDialog = builder.create()

        return aDialog
    }

}
