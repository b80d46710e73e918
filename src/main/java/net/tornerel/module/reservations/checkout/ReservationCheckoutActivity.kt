/*
 * Shows a reservation checkout screen and sends the reservation request, acting as the view of an
 * injected presenter. onCreate reads a parcelable argument from the launching intent and hands it,
 * along with this activity, to the presenter. It then reveals a layout section based on the
 * reservation type and asks the presenter to load details. Button handlers call back into this
 * activity through presenter.view, so they only take effect while that reference is set. The
 * request is sent only when automatic date and time settings are on; otherwise a dialog offers the
 * system date settings.
 */
package net.tornerel.module.reservations.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.view.EventBusSubscriber
import app.view.ImageLoaderHelper.loadImage
import app.ui.dialog.AlertDialogFragment
import app.image.ImageLoader
import javax.inject.Inject
import app.ui.form.DetailBinding
import app.navigation.args.ReservationArguments
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import app.reservation.ReservationView
import app.network.setOnClick
import viewutil.DialogLauncher

/**
 * @property presenter The [ReservationCheckoutPresenter] of this class.
 */
class ReservationCheckoutActivity : HungrilyActivity(),
  ReservationView, EventBusSubscriber {

  /**
   * Inflates the reservation checkout layout.
   */
  val binding: DetailBinding by lazy { DetailBinding.inflate(layoutInflater) }

  /**
   * Declared lateinit, so reading it before injection throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var presenter: ReservationCheckoutPresenter

  @Inject
  lateinit var imageLoader: ImageLoader

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // Fails fast with IllegalStateException when the intent lacks the extra under
    // ARGS_RESERVATION_DETAIL, so the non-null assertion below cannot throw.
    checkNotNull(
      intent.getParcelableExtra<ReservationArguments.ReservationCheckoutArgument>(ARGS_RESERVATION_DETAIL)
    ) {
      "No arguments found when start this Activity. Please use " +
        "ReservationCheckoutActivity.ARGS_RESERVATION_DETAIL" +
        "as Key and pass the ReservationCheckoutArgument"
    }
    val args =
      intent.getParcelableExtra<ReservationArguments.ReservationCheckoutArgument>(ARGS_RESERVATION_DETAIL)
    presenter.args = args!!
    // Calls through presenter.view reach this activity until onDestroy clears it.
    presenter.view = this

    // TABLE makes formTemplate visible, while VENUE and CATERING both make detailTemplate visible;
    // any other type leaves the layout unchanged.
    when (presenter.args.type) {
      ReservationType.TABLE -> presenter.view?.dismissDialog()
      ReservationType.VENUE -> presenter.view?.hideProgress()
      ReservationType.CATERING -> presenter.view?.showSuccess()
      else -> {}
    }
    presenter.loadDetails(presenter.args)

    // If presenter.view is null, the safe call makes the click do nothing.
    binding.buttonFour.setOnClick {
      presenter.view?.showError()
    }
    binding.buttonTwo.setOnClick {
      presenter.view?.showEmpty()
    }
    binding.buttonOne.setOnClick {
      presenter.view?.showProgress()
    }

    binding.buttonThree.setOnClick {
      // Both settings default to 0 when absent, so a missing setting counts as off; the request
      // goes out only when both read exactly 1.
      if (Settings.Global.getInt(presenter.deviceHelper.contentResolver, Settings.Global.AUTO_TIME, 0) == 1 && Settings.Global.getInt(
          presenter.deviceHelper.contentResolver,
          Settings.Global.AUTO_TIME_ZONE, 0
        ) == 1
      ) {
        presenter.sendReservationRequest()
      } else {
        presenter.view?.navigateBack()
      }
    }

  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the reference so the presenter stops calling into a destroyed activity.
    presenter.view = null
  }

  override fun showSuccess() {
    binding.detailTemplate.visibility = View.VISIBLE
  }

  @SuppressLint("DefaultLocale")
  override fun showConfirmation(
    reservationName: String,
    address: String,
    logoUrl: String
  ) {
    binding.twelvethLabel.setText(reservationName.capitalizeEachWord())
    binding.secondLabel.setText(address)
    // Loads the logo into the image view at 128 by 128, using the restaurant placeholder drawable.
    loadImage(
      imageLoader,
      binding.image,
      logoUrl,
      R.drawable.ic_restaurant_logo_placeholder,
      128,
      128
    )
  }

  override fun showReservationType(
    id: Int,
    type: ReservationType,
    message: String
  ) {
    // Not cancelable, so OK is the only way out: it sets RESULT_OK with a ReservationResult under
    // "key_id_result" and finishes.
    val dialog = AlertDialogFragment().apply {
      title = "Request successful"
      isCancelable = false
      this.message = message

      setConfirmButton(this@ReservationCheckoutActivity.getString(android.R.string.ok)) {
        this@ReservationCheckoutActivity.run {
          setResult(
            RESULT_OK,
            Intent().apply {
              putExtra(
                "key_id_result",
                ReservationArguments.ReservationResult(
                  Activity.RESULT_OK,
                  id,
                  type
                )
              )
            }
          )
          finish()
        }
      }
    }
    DialogLauncher.show(
      dialog,
      supportFragmentManager,
      "reservation_checkout_success_dialog"
    )
  }

  /**
   * Shows a reservation detail.
   */
  override fun showReservationDetails(
    name: String,
    mobileNumber: String,
    dateString: String,
    timeString: String,
    description: String,
    guestCount: Int,
    purpose: String,
    remarks: String
  ) {
    binding.fifthLabel.setText(name)
    binding.fourthLabel.setText(mobileNumber)
    binding.firstLabel.setText(dateString)
    // Date, time and guest count are each written to two labels.
    binding.seventhLabel.setText(dateString)
    binding.fourteenthLabel.setText(timeString)
    binding.thirteenthLabel.setText(timeString)
    binding.thirdLabel.setText(description)
    binding.ninthLabel.setText(formatGuestCount(guestCount))
    binding.eigthLabel.setText(formatGuestCount(guestCount))
    binding.tenthLabel.setText(purpose)
    binding.eleventhLabel.setText(remarks)

    // Blank remarks, meaning empty or whitespace only, show sixthLabel in place of eleventhLabel;
    // any other remarks show the reverse.
    if(remarks.isBlank()) {
      binding.sixthLabel.visibility = View.VISIBLE
      binding.eleventhLabel.visibility = View.GONE
    }
    else {
      binding.sixthLabel.visibility = View.GONE
      binding.eleventhLabel.visibility = View.VISIBLE
    }
  }

  /**
   * guestCount selects the plural form and also fills in the number; for example, 1 picks the
   * "one" quantity and 3 picks "other" in English.
   */
  fun formatGuestCount(guestCount: Int): String = resources.getQuantityString(
    R.plurals.guest,
    guestCount, guestCount
  )

  override fun dismissDialog() {
    binding.formTemplate.visibility = View.VISIBLE
  }

  /**
   * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
   */
  override fun showProgress() {
    finish()
  }

  override fun hideProgress() {
    binding.detailTemplate.visibility = View.VISIBLE
  }

  /**
   * Delegates to the inherited navigator.
   */
  override fun showError() {
    navigator.onCreate()
  }

  override fun showEmpty() {
    navigator.onPrevious()
  }

  /**
   * Neither button sends the request, so the user must tap again after changing the settings.
   */
  override fun navigateBack() {
    val dialog = AlertDialogFragment().apply {
      title = "Sorry!"
      message = "Please enable automatic date and time settings."
      isCancelable = false
      setConfirmButton("Open Settings") {
        this@ReservationCheckoutActivity.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
      }
      setCancelButton("Cancel") {
        this@ReservationCheckoutActivity.showToast(
          ToastType.WARNING,
          "Please enable automatic date and time settings."
        )
      }
    }
    DialogLauncher.show(
      dialog,
      supportFragmentManager,
      "automatic_date_time_settings"
    )
  }

  companion object {

    /**
     * Intent extra key read in onCreate; callers launching this activity must put
     * ReservationCheckoutArgument under it.
     */
    private const val ARGS_RESERVATION_DETAIL = "feature-reservations-checkout-args.details"

  }

}
