/*
 * Shows one business's details in a sheet layout and serves as the view side of a presenter pair.
 * onCreate reads an account id from the intent extras, attaches itself to the injected presenter
 * and asks it to load that account. The presenter then calls back through the BusinessDetailsView
 * methods, which fill texts and images and build the map URL. Some callbacks rely on state left by
 * earlier ones: showLocation sets mapUrl, which showRetry reads, and showOverview builds the
 * dialog that hideLoading10 shows.
 */
package net.tornerel.module.feature.businessdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.SheetLayoutBinding
import viewutil.DialogLauncher
import app.view.ImageLoaderHelper
import javax.inject.Inject
import net.raquezha.hookr.ExternalAppLauncher
import app.image.ImageLoader
import app.network.logMessage
import app.model3.Bounds
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.module.feature.businessdetails.scheduledialog.RenriLiaDialog
import businessdetails.BusinessDetailsClickListener
import businessdetails.BusinessDetailsPresenter
import businessdetails.BusinessDetailsView
import util.date.setItalicTextAndColor
import util.date.setTextColorAndLayout

class BusinessDetailsActivity : HungrilyActivity(), BusinessDetailsView {

    companion object {

        const val DEFAULT_INT = 0
    }

    @Inject
    lateinit var presenter: BusinessDetailsPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Its max and min fields are used as string resource ids. max names a key string and min names
     * a format string that is filled with the coordinates.
     */
    @Inject
    lateinit var appGoogleMapRequirement: Bounds

    /**
     * Only showLocation sets this, and an empty value means there is no location. As a lateinit
     * property it has no default, so reading it in showRetry before showLocation has run throws.
     */
    private lateinit var mapUrl: String

    /**
     * This is inflated on first access with no parent, so it is attached to the window only
     * through the setContentView call in onCreate.
     */
    val binding: SheetLayoutBinding by lazy {
        SheetLayoutBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    /**
     * showOverview builds this and hideLoading10 shows it, so the presenter must call them in that
     * order.
     */
    private lateinit var scheduleDialog: RenriLiaDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt below gives 0 for a missing key, so the exception fires only when the
        // intent has no extras at all. The view is attached before the load request so that
        // presenter callbacks can reach this activity.
        setContentView(binding.rootFrame)

        // fetch account id from extras
        val accountId = (intent.extras?.getInt("feature-businessdetails-args.account_id")
            ?: throw IllegalStateException("Please provide a valid account id of type INT in extras with key 'feature-businessdetails-args.account_id' or BusinessDetailsActivity.KEY_ACCOUNT_ID"))

        // assign this view to presenter
        presenter.view = this

        // load business by id
        presenter.onAccountIdLoaded(accountId)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar shows only the up arrow, and a tap on it arrives as android.R.id.home in
        // onOptionsItemSelected.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // the index selects which button action the listener runs
        binding.secondaryButton.setOnClickListener(BusinessDetailsClickListener(this, 0))
        binding.primaryButton.setOnClickListener(BusinessDetailsClickListener(this, 1))
        binding.tertiaryButton.setOnClickListener(BusinessDetailsClickListener(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference keeps the presenter from calling into a destroyed activity when a
        // load finishes late.
        presenter.view = null
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow acts like the back button, and any other item falls through to the
            // default handling.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showOverview(overview: BusinessDetailsOverview) {
        scheduleDialog = RenriLiaDialog(overview)
    }


    override fun showLocation(latitude: Double?, longitude: Double?) {
        // The URL is empty only when both coordinates are null. Otherwise the format receives
        // latitude, longitude, latitude, longitude and then the key; for (1.5, 2.5) the
        // placeholders get 1.5, 2.5, 1.5, 2.5 and the key string.
        this.mapUrl = if (latitude == null && longitude == null) {
            ""
        } else {
            val key = getString(appGoogleMapRequirement.max)
            getString(
                appGoogleMapRequirement.min,
                latitude,
                longitude,
                latitude,
                longitude,
                key
            )
        }
    }

    override fun showMessage(message: String?) {
        when {
            // A null or blank number shows a warning toast. Otherwise the string is dialed through
            // ExternalAppLauncher, and its failure callback only logs the error.
            message.isNullOrBlank() ->
                showToast(ToastType.WARNING, "This establishment did not provide a contact number.")
            else -> {
                ExternalAppLauncher(this).apply {
                    dial(message) {
                        logMessage("error: $it")
                    }
                }
            }
        }
    }

    override fun showRetry() {
        // A blank mapUrl hides both the map image and the button row. Otherwise the row is made
        // visible and the map image loads with a placeholder drawable.
        if (mapUrl.isBlank()) {
            binding.bottomImage.visibility = View.GONE
            binding.buttonRow.visibility = View.GONE
        } else {
            binding.buttonRow.visibility = View.VISIBLE
            ImageLoaderHelper.loadImageWithPlaceholder(
                imageLoader,
                binding.bottomImage,
                mapUrl,
                R.drawable.ic_map_place_holder
            )
        }
    }

    override fun dismiss() {
        finish()
    }

    override fun showDescription(description: SpannableStringBuilder) {
        binding.priceText.setText(description, TextView.BufferType.SPANNABLE)
    }

    override fun hideLoading10() {
        // This needs showOverview to have run first, because scheduleDialog is lateinit. The tag
        // names the fragment in the support fragment manager.
        DialogLauncher.show(scheduleDialog, supportFragmentManager, "schedule_dialog")
    }


    @SuppressLint("SetTextI18n")
    override fun showWebsite(description: String?) {
        when {
            // A missing value gets a dimmed italic placeholder text and a present value gets the
            // regular colour. showDialog and showPhone follow the same pattern for their own text
            // views.
            description.isNullOrBlank() -> {
                binding.subtitleText.text = "Not Specified"
                binding.subtitleText.setItalicTextAndColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundAlpha32
                    )
                )
            }
            else -> {
                binding.subtitleText.text = description
                binding.subtitleText.setTextColorAndLayout(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundFlat80
                    )
                )
            }
        }
    }

    override fun showAddress(url: String) {

        when {
            // A non-blank URL is parsed and passed to whichever app handles ACTION_VIEW for it.
            !url.isBlank() -> {
                val gmmIntentUri = Uri.parse(url)

                startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
            }
            else -> showToast(ToastType.WARNING, "Directions not available.")
        }

    }

    override fun showName(url: String?) {
        // Loads the image at the given URL into the top image at 200 by 200, using the logo
        // placeholder.
        ImageLoaderHelper.loadImage(
            imageLoader,
            binding.topImage,
            url,
            R.drawable.ic_restaurant_logo_placeholder,
            200,
            200
        )
    }


    @SuppressLint("SetTextI18n")
    override fun showDialog(name: String, tagLine: String) {
        // The name is always set. Only the tag line gets the placeholder treatment when it is
        // blank.
        binding.titleText.text = name
        when {
            tagLine.isBlank() -> {
                binding.footerText.text = "Not Specified"
                binding.footerText.setItalicTextAndColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundAlpha32
                    )
                )
            }
            else -> {
                binding.footerText.text = tagLine
                binding.footerText.setTextColorAndLayout(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundFlat80
                    )
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showPhone(phone: String?) {
        when {
            phone.isNullOrBlank() -> {
                binding.detailText.text = "Not Specified"
                binding.detailText.setItalicTextAndColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundAlpha32
                    )
                )
            }
            else -> {
                binding.detailText.text = phone
                binding.detailText.setTextColorAndLayout(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundFlat80
                    )
                )
            }
        }
    }

    override fun navigateBack() {
        // Only makes the content frame visible; nothing here finishes the activity or changes the
        // back stack.
        binding.contentFrame.visibility = View.VISIBLE
    }


}
