/*
 * Shows a cancellable alert dialog built around an inflated view binding. It fills the dialog's
 * two text views with the sticker count and message given to the constructor, and routes
 * confirm-button clicks through a ClickDispatcher holding this fragment.
 */
package net.tornerel.module.feature.services.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import databinding.ServiceshomeStickerdialogBinding
import app.listeners.ClickDispatcher
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment

class StickerDialog(private val stickerCount: String, private val message: String): HGBaseDialogFragment() {

    /**
     * The system re-creates a shown dialog through this constructor after a rotation or a process
     * restore. Its texts are not kept, so onCreate closes it again.
     */
    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ServiceshomeStickerdialogBinding.inflate(requireActivity().layoutInflater)

        val builder = AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog).apply {
            setView(binding.root)
            // A back press or a tap outside the dialog may close it.
            setCancelable(true)
        }

        // The texts are set exactly as given, with no formatting, which is why the SetTextI18n
        // lint warning is suppressed above.
        binding.tvStickerText.text = stickerCount
        binding.tvMessage.text = message

        binding.btnConfirm.setOnClickListener(ClickDispatcher(this))

        return builder.create()
    }

    companion object {
        const val defaultCode = 0
    }
}
