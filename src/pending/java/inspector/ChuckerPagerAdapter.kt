/*
 * Pager adapter with two tabs. Position 0 gives a new network transaction list, and any other
 * position gives the throwable list. Titles come from string resources through a weakly held
 * context, so the adapter does not keep that context alive. A collected context yields a null
 * title.
 */
package inspector

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.chuckerteam.chucker.internal.ui.throwable.ThrowableListFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionListFragment
import java.lang.ref.WeakReference
import net.tornerel.hungrily.R

internal class ChuckerPagerAdapter internal constructor(
    context: Context,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val contextRef: WeakReference<Context>
    override fun getItem(position: Int): Fragment {
        return if (position == 0) TransactionListFragment.newInstance() else ThrowableListFragment.newInstance()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val context = contextRef.get() ?: return null
        return context.getString(if (position == 0) R.string.chucker_tab_network else R.string.chucker_tab_errors)
    }

    override fun getCount(): Int {
        return 2
    }

    init {
        contextRef = WeakReference(context)
    }

    companion object
}
