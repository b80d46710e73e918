package net.tornerel.hungrily.feature.shared.mvp

import androidx.fragment.app.FragmentManager
import app.ui.dialog.AlertDialogFragment
import viewutil.DialogLauncher

/**
 * Shows this alert under tag, also after the host saved its state.
 */
fun AlertDialogFragment.showAlertDialog(fm: FragmentManager, tag: String) = DialogLauncher.show(this, fm, tag)
