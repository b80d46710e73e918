/*
 * Drives a splash/loading screen as the view side of an injected SplashPresenter. onCreate builds
 * the layout through a lazy binding, hides both panels, attaches itself to the presenter, then
 * asks it to set up the screen and check for updates. The presenter then calls back to show or
 * hide the loading footer and error header, animate progress, swap the Lottie animation, or hand
 * connectivity and routing decisions to navigator. onDestroy detaches the activity from the
 * presenter, and onResume puts the window back into full screen each time it returns to the front.
 */
package net.tornerel.module.feature.splash

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import app.ui.text.ProgressBarAnimation
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import contract.SplashView
import app.ui.dialog.AlertDialogFragment
import app.network.gone
import app.network.invisible
import app.network.visible
import javax.inject.Inject
import app.listeners.ClickDispatcher
import loadingbinding.LoadingScreenBinding
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import viewutil.launch

class SplashActivity : HungrilyActivity(), SplashView {

    @Inject lateinit var presenter: SplashPresenter

    /**
     * Starts at 0 → 0, and each setProgress call moves the old target into from. For example,
     * setProgress(0.4f) then setProgress(0.7f) animates 0 → 0.4, then 0.4 → 0.7. Reading binding
     * here inflates the layout if that has not happened yet.
     */
    private val progressBarAnimation by lazy {
        ProgressBarAnimation(binding.progressBar, DEFAULT_INDEX.toFloat(), DEFAULT_INDEX.toFloat())
    }

    // Inflates the layout and binds its views; fails with the name of the first missing view.
    private val binding: LoadingScreenBinding by lazy {
        val view = layoutInflater.inflate(R.layout.splash_activity, null, false)
        // Set just before each lookup, so when a lookup returns null and return@run leaves the
        // block, this still holds the ID that failed. For example, a layout without llError ends
        // with R.id.llError.
        var missingId = R.id.btnRetry
        run {
            val retryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnRetry) ?: return@run
            missingId = R.id.flSplash
            val splashLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flSplash) ?: return@run
            missingId = R.id.lavLogo
            val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lavLogo) ?: return@run
            missingId = R.id.llError
            val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llError) ?: return@run
            missingId = R.id.llLoading
            val footerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llLoading) ?: return@run
            missingId = R.id.pbLoading
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbLoading) ?: return@run
            missingId = R.id.tvErrorMessage
            val messageText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvErrorMessage) ?: return@run
            missingId = R.id.tvErrorTitle
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvErrorTitle) ?: return@run
            missingId = R.id.tvLoadingMessage
            val loadingText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLoadingMessage) ?: return@run
            // Leaves the lazy initializer with the finished binding, so the throw below runs only
            // when a lookup failed. The arguments are positional, so their order must match the
            // constructor's.
            return@lazy LoadingScreenBinding(
                view as ConstraintLayout, retryButton, splashLayout, loadingAnimation,
                headerLayout, footerLayout, progressBar, titleText, messageText, loadingText
            )
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Not cancelable, so back presses and taps outside the dialog do not close it. The confirm
     * button only calls navigator.onStop().
     */
    override fun showUpdateDialog() {
        AlertDialogFragment().apply {
            setTitle(this@SplashActivity.getString(R.string.splash_mandatory_update_title))
            setMessage(this@SplashActivity.getString(R.string.splash_mandatory_update_message))
            setCancelable(false)
            setConfirmButton(this@SplashActivity.getString(R.string.splash_update)) {
                navigator.onStop()
            }
        }.launch(supportFragmentManager, "messageDialog")
    }

    /**
     * invisible keeps the header's space in the layout, unlike the gone used by hideLoading and
     * showLoading.
     */
    override fun hideError() = binding.headerLayout.invisible()

    override fun showError(title: String?, message: String) {
        binding.titleText.text = title
        binding.messageText.text = message
        binding.headerLayout.visible()
    }

    override fun hideLoading() = binding.footerLayout.gone()

    override fun updateConnectivity(isConnected: Boolean, isSlow: Boolean) {
        navigator.handleConnectivity(isConnected, isSlow)
    }

    override fun setProgress(progress: Float) {
        progressBarAnimation.apply {
            from = to
            to = progress
        }.also { binding.progressBar.startAnimation(it) }
    }

    override fun setSplashAnimation(animation: String?) {
        binding.loadingAnimation.clearAnimation()
        binding.loadingAnimation.setAnimation(animation)
        binding.loadingAnimation.playAnimation()
    }

    /**
     * Drawing behind the system bars is enabled before setContentView. Both panels start gone
     * until the presenter calls back. The view is assigned before setupSplashScreen and
     * checkForUpdates, so any callback they make reaches this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        binding.headerLayout.gone()
        binding.footerLayout.gone()
        binding.retryButton.setOnClickListener(ClickDispatcher(this))
        presenter.view = this
        presenter.setupSplashScreen()
        presenter.checkForUpdates()
    }

    /**
     * Clearing the reference keeps the presenter from calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()
        // From API 30 the WindowInsetsController hides the bars, and a swipe shows them for a
        // moment. Older versions fall back to the deprecated systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController!!.run {
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsets.Type.systemBars())
                setSystemBarsAppearance(DEFAULT_INDEX, DEFAULT_INDEX)
            }
        } else {
            // noinspection deprecation
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun showLoading() {
        binding.footerLayout.visible()
        binding.headerLayout.gone()
    }

    override fun showProgressBar() = binding.progressBar.visible()

    override fun openServicesHome() = navigator.onEmpty()

    override fun showWelcome(isPendingForDeletion: Boolean, isAccountBanned: Boolean) =
        navigator.setFlags(isPendingForDeletion, isAccountBanned)

    override fun retry() {
        navigator.onSubmit()
    }

    companion object {
        /**
         * Zero, used as the starting values for the progress animation and as both arguments to
         * setSystemBarsAppearance.
         */
        const val DEFAULT_INDEX = 0
    }

}
