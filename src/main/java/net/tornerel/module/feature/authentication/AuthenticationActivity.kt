/*
 * Hosts sign-up and login as two tabs behind a close button that finishes the activity. onCreate
 * binds the views, then a coroutine shows a progress bar, sets up the FragNavController with this
 * activity as its root-fragment source, starts it at index 0, selects the caller's requested tab
 * and reveals the container after a short wait. Controller state saved in onSaveInstanceState is
 * what initialize gets back.
 */
package net.tornerel.module.feature.authentication

import android.app.Activity
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.errors.ScopeHolder
import app.network.setOnClick
import app.transition.ErrorListener
import com.ncapdevi.fragnav.TabSwitchController
import app.view.EventBusSubscriber
import daldera.AuthTabSelectionListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.ncapdevi.fragnav.FragNavController
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import com.ncapdevi.fragnav.TabHistoryStrategy
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.module.feature.authentication.login.LoginFragment
import net.tornerel.module.feature.authentication.signup.SignUpFragment

class AuthenticationActivity : HungrilyActivity(), EventBusSubscriber, FragNavController.RootFragmentListener {
    companion object {}

    @Inject
    lateinit var coroutineScopeProvider: ScopeHolder

    lateinit var tabs: TabLayout
    lateinit var btnClose: MaterialButton
    lateinit var container: FrameLayout
    lateinit var progress: ProgressBar

    /**
     * Maps tab positions to root fragments: 0 gives SignUpFragment, 1 gives LoginFragment, and any
     * other index throws, so numberOfRootFragments must stay at 2.
     */
    override fun getRootFragment(tabIndex: Int): Fragment {
        return when (tabIndex) {
            0 -> {
                SignUpFragment()
            }
            1 -> {
                LoginFragment()
            }
            else -> {
                throw IllegalStateException(("Illegal index"))
            }
        }
    }

    /**
     * Returns 2, matching the two indexes getRootFragment accepts.
     */
    override val numberOfRootFragments: Int get() {
        return 2
    }

    /**
     * Passed in [Intent] by caller.
     */
    val defaultTab: Int? get() = intent.extras?.getInt("feature-authentication-args.defaulttab")

    /**
     * Built once when the activity object is constructed and shared by onCreate and
     * onSaveInstanceState; its fragments go into the flContainer view.
     */
    val fragNavController: FragNavController = FragNavController(supportFragmentManager, R.id.flContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.authentication_activity)

        tabs = findViewById(R.id.tabs)
        btnClose = findViewById(R.id.btnClose)
        container = findViewById(R.id.flContainer)

        progress = findViewById(R.id.pBar)

        tabs.addOnTabSelectedListener(AuthTabSelectionListener(this))

        btnClose.setOnClick {
            finish()
        }

        // The container stays hidden and the progress bar visible until controller setup and tab
        // selection finish.
        coroutineScopeProvider.scope.launch {
            container.visibility = View.GONE
            progress.visibility = View.VISIBLE

            fragNavController.apply {
                // Set before initialize, which asks this listener for root fragments; with
                // createEager every root fragment is built up front rather than on first switch.
                this.rootFragmentListener = this@AuthenticationActivity
                this.createEager = true
                fragNavLogger = object : ErrorListener {
                    override fun onError(message: String, throwable: Throwable) {
                        // A navigation error is logged and marks the result as canceled, but the
                        // activity stays open.
                        Logger2.logError(throwable)
                        setResult(Activity.RESULT_CANCELED)
                    }
                }
                this.fragmentHideStrategy = 2
                this.navigationStrategy = TabHistoryStrategy(object : TabSwitchController {})

                this.initialize(0, savedInstanceState)
            }

            // If extras exist without the key, getInt gives 0 and the sign-up tab is shown; with
            // no extras at all, defaultTab is null and this throws inside the coroutine.
            tabs.selectTab(
                    tabs.getTabAt(
                            defaultTab ?: throw IllegalStateException("No arguments found when start this Activity. Please use AuthenticationActivity.ARGS_DEFAULT_TAB as Key and pass the AuthFlow")
                    )
            )

            delay(500)

            container.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        fragNavController.onSaveInstanceState(outState)
    }
}
