package viewutil

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows dialog fragments through a transaction that may be committed after the host saved its
 * state, where DialogFragment.show throws.
 */
object DialogLauncher {

    fun show(dialog: DialogFragment, fm: FragmentManager, tag: String) {
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
    }

    /**
     * Removes the dialog shown under the same tag, if any, before showing this one.
     */
    fun replace(dialog: DialogFragment, fm: FragmentManager, tag: String) {
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(tag)?.let { transaction.remove(it) }
        transaction.add(dialog, tag).commitAllowingStateLoss()
    }
}
