/*
 * Hosts the product search screen: it inflates a toolbar layout with a search field, attaches
 * itself to an injected SearchPresenter as that presenter's view, and swaps a placeholder or a
 * results fragment into one container as the presenter calls back. Key and click listeners pass
 * input on, while the activity handles keyboard, focus and back-navigation animations. onCreate
 * must run first, since the SearchView callbacks use the binding and fragment navigator it sets
 * up; onDestroy detaches the presenter.
 */
package net.tornerel.module.feature.searchproduct

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarLayoutBinding
import com.google.android.material.imageview.ShapeableImageView
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.widgets.SuperEditText
import net.tornerel.module.feature.searchproduct.placeholder.SearchProductPlaceHolderFragment
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsFragment
import search.SearchClickListener
import search.SearchKeyListener
import search.SearchPresenter
import search.PresenterListener
import search.SearchView
import ui.navigation.FragmentNavigator
import ui.navigation.replaceAllFragments
import ui.navigation.replaceFragment
import javax.inject.Inject

class SearchProductActivity : HungrilyActivity(), SearchView {

    @Inject
    lateinit var presenter: SearchPresenter
    /**
     * Inflated on first access, which is setContentView in onCreate. Each required child is looked
     * up in turn, and missingId is advanced before every lookup, so the exception names the first
     * view not found; for example, with divider present but etSearch absent, the message gives
     * etSearch's resource name.
     */
    val binding: ToolbarLayoutBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.searchproduct_activity, null, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(rootView, R.id.divider)
        if (divider != null) {
            missingId = R.id.etSearch
            val editText = ViewBindings.findChildViewById<SuperEditText>(rootView, R.id.etSearch)
            if (editText != null) {
                missingId = R.id.flContainer
                val container = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.flContainer)
                if (container != null) {
                    missingId = R.id.ibtnClear
                    val clearButton = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.ibtnClear)
                    if (clearButton != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
                        if (toolbar != null) {
                            return@lazy ToolbarLayoutBinding(rootView as LinearLayoutCompat, divider, editText,
                                    container, clearButton, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Assigned in onCreate; any fragment-switching callback before that throws an uninitialized
     * property error.
     */
    private lateinit var fragmentHelper: FragmentNavigator


    /**
     * Read on every access; null extras throw, and Bundle.getInt yields 0 when the key is absent.
     */
    private val accountId: Int
        get() = intent.extras!!.getInt("key_account_id")

    /**
     * SearchView related methods
     */

    override fun showProgress() {
        binding.imageView.visibility = View.VISIBLE
    }

    override fun submitSearch() {
        // Moving focus to the divider takes it off the field before the keyboard is hidden using
        // the field's window token.
        binding.editText.clearFocus()
        binding.divider.requestFocus()

        getSystemService(Context.INPUT_METHOD_SERVICE).let { it as InputMethodManager }
            .hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    override fun showError() {
        // Three cases: if the results fragment was never added, a new one carrying the account id
        // replaces the container; if it was added but is hidden behind another, the back stack is
        // popped to its entry; if it is already visible, nothing happens.
        val topFragment = supportFragmentManager.findFragmentByTag(resultsFragmentName)
        if (topFragment == null) {
            fragmentHelper.replaceFragment(SearchProductResultsFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_account_id", accountId)
                }
            }, resultsFragmentName)
        } else if (!topFragment.isVisible) {
            // Flag 0 pops the entries above the named one but keeps that entry; false means
            // nothing was popped, for example when no entry has that name, so the navigator's own
            // pop is tried instead.
            val popped = fragmentHelper
                .fragmentManager
                .popBackStackImmediate(resultsFragmentName, 0)

            if (!popped) fragmentHelper.popTopFragment()
        }
    }

    override fun showMinLengthHint() {
        binding.imageView.visibility = View.GONE
    }

    override fun setSearchQuery(query: String) {
        binding.editText.setText(query)
    }

    override fun onBackPressed() {
        // With results visible, back closes the whole screen using the fragment-helper animations;
        // otherwise the default back handling runs with the theme animations.
        supportFragmentManager.findFragmentByTag(resultsFragmentName)?.let {
            if (it.isVisible) {
                finish()
                overridePendingTransition(R.anim.fragmenthelper_enter_from_left, R.anim.fragmenthelper_exit_to_right)
            } else {
                super.onBackPressed()
                overridePendingTransition(R.anim.theme_enter_from_left, R.anim.theme_exit_to_right)
            }
        } ?: run {
            super.onBackPressed()
            overridePendingTransition(R.anim.theme_enter_from_left, R.anim.theme_exit_to_right)
        }
    }

    override fun clearResults() {
        // Mirrors showError for the placeholder, except that a hidden placeholder is reached by
        // popping only the top fragment.
        val topFragment = supportFragmentManager.findFragmentByTag(placeholderFragmentName)
        if (topFragment == null) {
            fragmentHelper.replaceFragment(SearchProductPlaceHolderFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_account_id", accountId)
                }
            }, placeholderFragmentName)
        } else if (!topFragment.isVisible) {
            fragmentHelper.popTopFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.theme_enter_from_right, R.anim.fragmenthelper_exit_to_left)

        setContentView(binding.rootLayout)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener(SearchClickListener(this, 1))

        fragmentHelper = FragmentNavigator(supportFragmentManager, R.id.flContainer)


        // Skipped after recreation, when the fragment manager restores the container's existing
        // fragments itself.
        if (savedInstanceState == null) {
            fragmentHelper.replaceAllFragments(SearchProductPlaceHolderFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_account_id", accountId)
                }
            }, SearchProductPlaceHolderFragment::class.java.name)
        }


        presenter.view = this
        // Keyed by SearchPresenter.TAG, so a later registration under the same key replaces this
        // one.
        presenter.broadcaster.listeners[SearchPresenter.TAG] = PresenterListener(presenter)

        // Puts the cursor after any existing text before focusing the field and requesting the
        // keyboard.
        binding.editText.setSelection(binding.editText.length())
        binding.editText.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)


        binding.editText.setOnSuperEditTextListener(SearchKeyListener(this))
        binding.imageView.setOnClickListener(SearchClickListener(this, 0))
    }


    companion object {
        val placeholderFragmentName = SearchProductPlaceHolderFragment::class.java.name
        val resultsFragmentName = SearchProductResultsFragment::class.java.name
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

}
