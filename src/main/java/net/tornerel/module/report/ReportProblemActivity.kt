/*
 * Lets the user write a problem report about one order and send it, acting as the SearchScreen
 * view for a ReportProblemPresenter. onCreate requires the order ID from the intent, hands it and
 * this activity to the presenter, calls setup, and wires the back and send buttons. The send
 * button passes the typed remarks to the presenter. The presenter then drives the screen through
 * the SearchScreen callbacks, which here swap texts, show or hide the shimmer group, scroll view
 * and send button, or finish the activity. presenter.view is cleared in onDestroy.
 */
package net.tornerel.module.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import reportbinding.ReportProblemBinding
import app.search2.SearchScreen
import app.network.gone
import app.network.setOnClick
import app.network.visible

class ReportProblemActivity : HungrilyActivity(), SearchScreen {
  companion object {
    /**
     * Intent extra key for the order ID; onCreate requires an Int under this key.
     */
    const val ARGS_REPORT_ORDER_ID = "feature-report-args.order_id"
  }
  
  /**
   * Must be injected by the time onCreate assigns reportId, since it is used right after
   * super.onCreate.
   */
  @Inject lateinit var presenter: ReportProblemPresenter
  
  // Binds the report layout's views; fails naming the first required view that is missing
  private val binding = lazy {
    // Inflated without a parent; setContentView in onCreate attaches the root.
    val view = layoutInflater.inflate(R.layout.report_activity, null, false)
    // missingId moves ahead before each lookup, so the thrown message names the first absent view.
    var missingId = R.id.btnBack
    val btnBack = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnBack)
    if (btnBack != null) {
      missingId = R.id.btnSend
      val btnSend = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSend)
      if (btnSend != null) {
        missingId = R.id.etCheckoutRemarks
        val etCheckoutRemarks = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.etCheckoutRemarks)
        if (etCheckoutRemarks != null) {
          val root = view as ConstraintLayout
          missingId = R.id.scrollView
          val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollView)
          if (scrollView != null) {
            missingId = R.id.shimmer1
            val shimmer1 = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer1)
            if (shimmer1 != null) {
              missingId = R.id.shimmer2
              val shimmer2 = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer2)
              if (shimmer2 != null) {
                missingId = R.id.shimmer3
                val shimmer3 = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer3)
                if (shimmer3 != null) {
                  missingId = R.id.shimmer4
                  val shimmer4 = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer4)
                  if (shimmer4 != null) {
                    missingId = R.id.shimmerGroup
                    val shimmerGroup = ViewBindings.findChildViewById<Group>(view, R.id.shimmerGroup)
                    if (shimmerGroup != null) {
                      missingId = R.id.toolbar
                      val toolbar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar)
                      if (toolbar != null) {
                        missingId = R.id.tvDescription
                        val tvDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                        if (tvDescription != null) {
                          missingId = R.id.tvTitle
                          val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                          if (tvTitle != null) {
                            // The same root ConstraintLayout fills both the first and the fifth
                            // constructor parameters.
                            return@lazy ReportProblemBinding(
                              root, btnBack, btnSend, etCheckoutRemarks, root,
                              scrollView, shimmer1, shimmer2, shimmer3, shimmer4,
                              shimmerGroup, toolbar, tvDescription, tvTitle
                            )
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric ID into its
    // resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  @SuppressLint("SetTextI18n")
  override fun showProgress() {
    // Replaces the prompt texts set by refreshResults with a confirmation that the concern was
    // received.
    binding.value.tvTitle.text = "We’ve received your concern"
    binding.value.tvDescription.text = "One of our friendly customer supports will contact you soon about your concern.\nThank you for reaching out."
  }

  override fun hideProgress() {
    // Hides the shimmer placeholders; hideFilters shows them again.
    binding.value.shimmerGroup.gone()
  }

  override fun showEmptyResults() {
    binding.value.scrollView.visible()
  }

  override fun showError() {
    // Empties the remarks field.
    binding.value.etCheckoutRemarks.setText("")
  }

  override fun hideKeyboard() {
    // Hides the send button; showFilters shows it again.
    binding.value.btnSend.gone()
  }

  /**
   * Shows an existing description read-only: the field is filled, then made non-clickable and
   * disabled so it cannot be edited, and the scroll view is shown.
   */
  override fun showQuery(description: String) {
    binding.value.etCheckoutRemarks.setText(description)
    binding.value.etCheckoutRemarks.isClickable = false
    binding.value.etCheckoutRemarks.isEnabled = false
    binding.value.scrollView.visible()
  }

  override fun clearResults() {
    // Closes the screen, the same as the back button does.
    finish()
  }

  override fun showFilters() {
    binding.value.btnSend.visible()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.value.root)
    
    // getIntExtra returns -1 when the extra is absent, so a missing order ID throws here before
    // the presenter is set up. An order ID that really is -1 is rejected the same way.
    presenter.reportId =
      intent.getIntExtra(ARGS_REPORT_ORDER_ID, -1).also {
        if (
          it == -1
        ) throw IllegalStateException(
          "No arguments found when start this Activity. " +
            "Please use ReportProblemActivity.ARGS_REPORT_ORDER_IDas Key and pass the order id")
      }

    // view and reportId are both assigned before setup, so both are in place if setup uses them.
    presenter.view = this
    presenter.setup()

    binding.value.btnBack.setOnClick {
      finish()
    }

    binding.value.btnSend.setOnClick {
      // Reads the remarks at tap time, not at wiring time, so the presenter gets whatever is typed
      // when Send is pressed.
      presenter.onSendButtonClicked(binding.value.etCheckoutRemarks.text.toString())
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops the presenter's reference to this activity once the activity is destroyed.
    presenter.view = null
  }

  override fun hideFilters() {
    // Shows the shimmer placeholders again after hideProgress hid them.
    binding.value.shimmerGroup.visible()
  }

  @SuppressLint("SetTextI18n")
  override fun refreshResults() {
    // Sets the prompt texts; showProgress later replaces them with the confirmation.
    binding.value.tvTitle.text = "How can we help you?"
    binding.value.tvDescription.text = "If you’ve experienced any concern with this order, let us know immediately and we’ll be happy to assist you."
  }
}
