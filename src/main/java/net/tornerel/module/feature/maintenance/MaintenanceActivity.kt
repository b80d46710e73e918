/*
 * Shows a maintenance screen whose title and message come from intent extras, falling back to
 * string resources. The activity is the AuthView for the injected presenter and routes every text
 * update through presenter.view, which is set in onCreate and cleared in onDestroy. The OK button
 * and back press both call dismiss, which finishes this activity and those below it with the same
 * affinity.
 */
package net.tornerel.module.feature.maintenance

import android.os.Bundle
import app.auth2.AuthPresenter
import app.auth2.AuthView
import app.network.setOnClick
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import databinding.ActivityMaintenanceBinding

class MaintenanceActivity : HungrilyActivity(), AuthView {

    /**
     * Inflated on first access in setContentView, so later view methods write to the same views.
     */
    private val binding: ActivityMaintenanceBinding by lazy { ActivityMaintenanceBinding.inflate(layoutInflater) }
    @Inject
    lateinit var presenter: AuthPresenter

    override fun showError(message: String) {
        binding.tvTitle.text = message
    }

    /**
     * Restores the default title; onCreate uses this when the title extra is absent.
     */
    override fun hideProgress() {
        binding.tvTitle.setText(R.string.maintenance_default_title)
    }

    override fun showMessage(message: String) {
        binding.tvMessage.text = message
    }

    override fun dismiss() {
        finishAffinity()
    }

    override fun showContent() {
        binding.tvMessage.setText(R.string.maintenance_default_message)
    }

    /**
     * Replaces normal back navigation with dismiss; after onDestroy clears presenter.view this
     * does nothing.
     */
    override fun onBackPressed() {
        presenter.view?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Must be set before the branches below, since each text update goes through
        // presenter.view and would be skipped if it were null.
        presenter.view = this

        binding.ivHeader.setImageResource(R.drawable.ic_advisory_placeholder_hungrily)

        val title = intent.getStringExtra("feature.maintenance-args.title")
        val message = intent.getStringExtra("feature.maintenance-args.message")

        // Missing extras fall back to the default texts
        if (title == null && message == null) {
            presenter.view?.hideProgress()
            presenter.view?.showContent()
        } else if (title != null && message == null) {
            presenter.view?.showError(title)
            presenter.view?.showContent()
        } else if (title == null && message != null) {
            presenter.view?.hideProgress()
            presenter.view?.showMessage(message)
        } else {
            // Both extras are non-null here because each null case is handled above, so !! cannot
            // throw; for example, title "X" with no message takes the second branch instead.
            presenter.view?.showError(title!!)
            presenter.view?.showMessage(message!!)
        }

        binding.btnOk.setOnClick {
            presenter.view?.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    companion object
}
