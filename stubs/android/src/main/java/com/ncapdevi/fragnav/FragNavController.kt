// A stand-in written for this project for FragNav (com.ncapdevi.fragnav), because that library is
// not served. It keeps one root fragment per tab in a single container and switches between them
// with the FragmentManager.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.transition.ErrorListener
import app.transition.SharedElementOptions

class FragNavController(private val fragmentManager: FragmentManager, @param:IdRes private val containerId: Int) {

    /**
     * Builds the root fragment of each tab; indexes run from 0 to numberOfRootFragments - 1.
     */
    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    var rootFragmentListener: RootFragmentListener? = null

    /**
     * When true, initialize adds every tab's root at once; otherwise a root is made on first switch.
     */
    var createEager: Boolean = false

    /**
     * Gets failures of initialize and switchTab; with none set they are thrown.
     */
    internal var fragNavLogger: ErrorListener? = null

    /**
     * What happens to the tab being left: DETACH, REMOVE or HIDE.
     */
    var fragmentHideStrategy: Int = DETACH

    var navigationStrategy: NavigationStrategy? = null

    private var currentStackIndex: Int = -1
    private var tabCount: Int = 0

    /**
     * Shows the tab at index (or the one saved in savedInstanceState). Roots the FragmentManager
     * restored are taken up again rather than added twice.
     */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        reported("Could not initialize tab $index") {
            val listener = rootFragmentListener ?: throw IllegalStateException("No RootFragmentListener set")
            tabCount = listener.numberOfRootFragments
            val current = savedInstanceState?.getInt(KEY_INDEX, index) ?: index
            val transaction = fragmentManager.beginTransaction()
            for (tab in 0 until tabCount) {
                val existing = fragmentManager.findFragmentByTag(tagOf(tab))
                when {
                    tab == current -> showRoot(transaction, tab)
                    existing != null -> leave(transaction, existing)
                    createEager && fragmentHideStrategy != REMOVE -> leave(transaction, showRoot(transaction, tab))
                }
            }
            currentStackIndex = current
            transaction.commitNow()
        }
    }

    fun switchTab(index: Int, transactionOptions: SharedElementOptions? = null) {
        if (index == currentStackIndex) return
        reported("Could not switch to tab $index") {
            require(index in 0 until tabCount) { "No tab at index $index" }
            val transaction = fragmentManager.beginTransaction()
            transactionOptions?.sharedElements?.forEach { (view, name) -> transaction.addSharedElement(view, name) }
            fragmentManager.findFragmentByTag(tagOf(currentStackIndex))?.let { leave(transaction, it) }
            val shown = showRoot(transaction, index)
            transactionOptions?.let {
                shown.allowEnterTransitionOverlap = it.allowOverlap
                shown.allowReturnTransitionOverlap = it.allowOverlap
            }
            currentStackIndex = index
            transaction.commitNow()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_INDEX, currentStackIndex)
    }

    private fun tagOf(index: Int) = "fragnav-root-$index"

    /**
     * Shows the tab's root, making it with the RootFragmentListener when it isn't there yet.
     */
    private fun showRoot(transaction: FragmentTransaction, index: Int): Fragment {
        val root = fragmentManager.findFragmentByTag(tagOf(index))
        return when {
            root == null -> rootFragmentListener!!.getRootFragment(index).also { transaction.add(containerId, it, tagOf(index)) }
            root.isDetached -> root.also { transaction.attach(it) }
            else -> root.also { transaction.show(it) }
        }
    }

    private fun leave(transaction: FragmentTransaction, fragment: Fragment) {
        when (fragmentHideStrategy) {
            HIDE -> transaction.hide(fragment)
            REMOVE -> transaction.remove(fragment)
            else -> transaction.detach(fragment)
        }
    }

    private inline fun reported(message: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            fragNavLogger?.onError(message, e) ?: throw e
        }
    }

    companion object {
        const val DETACH = 0
        const val REMOVE = 1
        const val HIDE = 2

        private const val KEY_INDEX = "fragnav.currentIndex"
    }
}

/**
 * How tab history is kept; set on FragNavController.navigationStrategy.
 */
interface NavigationStrategy

/**
 * The side that switches tabs for a strategy.
 */
interface TabSwitchController

typealias TransitionListener = TabSwitchController

/**
 * Tab history where each tab is kept once, switched through the given controller.
 */
class TabHistoryStrategy(val tabSwitchController: TabSwitchController) : NavigationStrategy

/**
 * Tab history wrapped around the given listener.
 */
class TransitionWrapper(val transitionListener: TransitionListener) : NavigationStrategy
