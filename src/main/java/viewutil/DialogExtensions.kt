package viewutil

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows this dialog through DialogLauncher, so a host that already saved its state does not throw.
 */
fun DialogFragment.showDialog(fm: FragmentManager, tag: String) = DialogLauncher.show(this, fm, tag)

/**
 * Shows this dialog through DialogLauncher under the given tag (the screens' launch(fm, tag) calls).
 */
fun DialogFragment.launch(fm: FragmentManager, tag: String) = DialogLauncher.show(this, fm, tag)
