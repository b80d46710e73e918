/*
 * Runs the account search screen: it inflates and checks its layout by hand, wires the toolbar,
 * clear button and search field, and registers itself as the presenter's view. A FragmentNavigator
 * over flContainer swaps between the placeholder and results fragments, finding existing ones by
 * tag. fragmentHelper is set in onCreate, so the fragment methods must not be called before it. In
 * onCreate a coroutine on the presenter's scope loads the merchant service, and onDestroy detaches
 * the view from the presenter.
 */
package net.tornerel.module.feature.searchaccount

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.errors.ErrorMessages
import databinding.ActivitySearchAccountBinding
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.services.HGMerchantService
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.widgets.SuperEditText
import net.tornerel.module.feature.searchaccount.placeholder.SearchAccountPlaceHolderFragment
import net.tornerel.module.feature.searchaccount.results.SearchAccountResultsFragment
import searchaccount.SearchAccountBroadcastListener
import searchaccount.SearchAccountPresenter
import searchaccount.SearchAccountView
import searchaccount.SearchKeyListener
import searchaccount.ToolbarClickListener
import ui.navigation.FragmentNavigator
import ui.navigation.replaceAllFragments
import ui.navigation.replaceFragment

class SearchAccountActivity : HungrilyActivity(), SearchAccountView {

    companion object {
        /**
         * The class names serve as fragment tags; onCreate adds the first placeholder under the
         * same string, so hideResults can find it.
         */
        val PLACEHOLDER_TAG = SearchAccountPlaceHolderFragment::class.java.name
        val SEARCH_RESULTS_TAG = SearchAccountResultsFragment::class.java.name
    }

    @Inject
    lateinit var presenter: SearchAccountPresenter

    /**
     * Set in onCreate; showEmptyState and hideResults throw if they run before it.
     */
    internal lateinit var fragmentHelper: FragmentNavigator

    // Binds the layout's views and names the first one that is missing.
    val binding: ActivitySearchAccountBinding by lazy {
        // Inflated with no parent; onCreate attaches the root through setContentView.
        val root = layoutInflater.inflate(R.layout.searchaccount_activity, null, false)
        // Updated before each lookup, so the exception names the view checked last: if divider is
        // found but etSearch is not, it names etSearch.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
        if (divider != null) {
            missingId = R.id.etSearch
            val etSearch = ViewBindings.findChildViewById<SuperEditText>(root, R.id.etSearch)
            if (etSearch != null) {
                missingId = R.id.flContainer
                val flContainer = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flContainer)
                if (flContainer != null) {
                    missingId = R.id.ibtnClear
                    val ibtnClear = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.ibtnClear)
                    if (ibtnClear != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                        if (toolbar != null) {
                            // The root must be a LinearLayoutCompat, or this cast throws.
                            return@lazy ActivitySearchAccountBinding(
                                root as LinearLayoutCompat,
                                divider,
                                etSearch,
                                flContainer,
                                ibtnClear,
                                toolbar
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun showLoading2() {
        binding.ibtnClear.visibility = View.VISIBLE
    }

    /**
     * Focus moves to divider so the search field loses it before the keyboard is hidden with the
     * field's window token.
     */
    override fun hideKeyboard() {
        binding.etSearch.clearFocus()
        binding.divider.requestFocus()
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            binding.etSearch.windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    /**
     * Shows the results fragment, adding one only when none exists under its tag.
     */
    override fun showEmptyState() {
        val fragment = supportFragmentManager.findFragmentByTag(SEARCH_RESULTS_TAG)
        if (fragment == null) {
            fragmentHelper.replaceFragment(
                SearchAccountResultsFragment(),
                SEARCH_RESULTS_TAG
            )
        } else {
            if (!fragment.isVisible) {
                // With flag 0 the entry named SEARCH_RESULTS_TAG stays, so the results fragment
                // becomes the top.
                val success = fragmentHelper
                    .fragmentManager
                    .popBackStackImmediate(SEARCH_RESULTS_TAG, 0)

                // If nothing was popped by that name, only the top entry is popped.
                if (!success) {
                    fragmentHelper.popTopFragment()
                }
            }
        }
    }

    override fun showHint() {
        binding.ibtnClear.visibility = View.GONE
    }

    override fun dismiss() {
        finish()
        overridePendingTransition(R.anim.theme_enter_from_left, R.anim.theme_exit_to_right)
    }

    override fun showMessage(value: String) {
        binding.etSearch.setText(value)
    }

    /**
     * A hidden placeholder is shown by popping just the top entry, which reveals it only when it
     * sits right below.
     */
    override fun hideResults() {
        val fragment = supportFragmentManager.findFragmentByTag(PLACEHOLDER_TAG)
        if (fragment == null) {
            fragmentHelper.replaceFragment(
                SearchAccountPlaceHolderFragment(),
                PLACEHOLDER_TAG
            )
        } else if (!fragment.isVisible) {
            fragmentHelper.popTopFragment()
        }
    }

    /**
     * Only dismisses dialogs; the text in etSearch is left as is.
     */
    override fun clearInput() {
        dismissDialogs()
    }

    override fun onBackPressed() {
        val resultsFragment = supportFragmentManager
            .findFragmentByTag(SEARCH_RESULTS_TAG)

        // With results visible, back closes the whole activity instead of returning to the
        // placeholder.
        if (resultsFragment != null && resultsFragment.isVisible) {
            finish()
            overridePendingTransition(
                R.anim.fragmenthelper_enter_from_left,
                R.anim.fragmenthelper_exit_to_right
            )
        } else {
            // Otherwise the default handling runs, which can pop a fragment before closing the
            // activity.
            super.onBackPressed()
            overridePendingTransition(R.anim.theme_enter_from_left, R.anim.theme_exit_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First use of binding, so the lazy inflation and view checks run here.
        setContentView(binding.root)

        overridePendingTransition(R.anim.theme_enter_from_right, R.anim.theme_exit_to_left)

        with(binding.toolbar) {
            setSupportActionBar(this)
            supportActionBar?.title = ""
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)

            // The toolbar and the clear button use the same listener class, told apart by the int
            // passed.
            setNavigationOnClickListener(ToolbarClickListener(this@SearchAccountActivity, 1))
        }

        fragmentHelper = FragmentNavigator(supportFragmentManager, R.id.flContainer)

        // Only on a fresh start; after recreation the fragment manager restores the fragments it
        // had.
        if (savedInstanceState == null) {
            fragmentHelper.replaceAllFragments(
                SearchAccountPlaceHolderFragment(),
                SearchAccountPlaceHolderFragment::class.java.name
            )
        }

        // The view must be set before the load below, which reports back through view.
        presenter.apply {
            view = this@SearchAccountActivity
            eventBusSubscriber.subscribe(SearchAccountPresenter.TAG, this)
            // Keyed by the presenter's TAG, so a later registration replaces this listener.
            broadcaster.listeners[SearchAccountPresenter.TAG] =
                SearchAccountBroadcastListener(presenter)

            // On success the dialogs are dismissed one second after load returns.
            scope.scope.launch {
                try {
                    (merchantService as HGMerchantService).load()
                    delay(1000)
                    view?.clearInput()
                } catch (e: TornerelException) {
                    view?.clearInput()
                    view?.showToast(
                        ToastType.ERROR,
                        ErrorMessages.toErrorMessage(e)
                    )
                    // A TornerelException from load() shows its message and then closes the activity.
                    view?.dismiss()
                }
            }
        }

        with(binding.etSearch) {
            // Puts the cursor after any existing text.
            setSelection(length())
            requestFocus()
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Asks for the keyboard as soon as the field has focus.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            setOnSuperEditTextListener(SearchKeyListener(this@SearchAccountActivity))
        }

        binding.ibtnClear.setOnClickListener(
            ToolbarClickListener(this@SearchAccountActivity, 0)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's reference to this activity once it is destroyed.
        presenter.detachView()
    }
}
