/*
 * Runs the screen where a customer edits their name, email, suffix, gender, birthday, profile
 * image and mobile number, acting as the view half of a presenter pair. The activity attaches
 * itself to the presenter in onCreate and detaches in onDestroy. Each onResume asks the presenter
 * to load customer data, and the presenter answers through the show and set methods here. User
 * input goes back the other way: text watchers, spinner listeners, the date dialog callbacks and
 * the image picker result handler each forward changes to the presenter, and the save button calls
 * it unless a save is already in progress.
 */
package net.tornerel.module.feature.editpersonaldetails

import app.listeners.FocusDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import e1.CallbackAdapter
import com.github.dhaval2404.imagepicker.ImagePicker
import app.view.ImageLoaderHelper
import common.SaveButtonState
import app.errors.ScopeHolder
import databinding.EditPersonalDetailsBinding
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.DatePickerDialogBuilder
import app.image.ImageLoader
import kotlinx.coroutines.Job
import app.chucker.CallbackMultiplexer
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import views.EditPersonalDetailsView
import app.network.setOnClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Implements both the presenter's view contract and SaveButtonState, so callers can toggle the
 * save button without knowing the activity type.
 */
class EditPersonalDetailsActivity : HungrilyActivity(), EditPersonalDetailsView, SaveButtonState{
    @Inject
    lateinit var presenter: EditPersonalDetailsPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var scopeProvider: ScopeHolder

    /**
     * The save click handler skips the presenter while this is true, so repeated taps do not start
     * overlapping saves; nothing in this file assigns it.
     */
    var isSaving:Boolean = false
    var scope: Job? = null


    /**
     * Used to write the birthday text shown to the user, in the device's locale and time zone.
     */
    val bdayFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
    }

    /**
     * Used to read birthday strings coming from the presenter. Its pattern matches bdayFormat, so
     * a value such as 03/07/1990 comes out of showBirthday unchanged.
     */
    val serverBdayFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
    }
    /**
     * The string must match the MM/dd/yyyy pattern; SimpleDateFormat.parse throws ParseException
     * for text it cannot read.
     */
    override fun showBirthday(formattedBday: String?) {
        val date = serverBdayFormat.parse(formattedBday)
        binding.etBirthday.setText(bdayFormat.format(date!!))
    }
    private val suffixAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            this,
            R.layout.editpersonaldetails_spinner_item,
            resources.getStringArray(R.array.suffixes)
        )
    }
    
    /**
     * ArrayAdapter.getPosition returns -1 when the suffix is not in the array. The listener is
     * attached after the selection is set, and each call replaces the listener added by the
     * previous one.
     */
    override fun setSuffix(suffix: String?) {
        val position = suffixAdapter.getPosition(suffix)
        binding.spnSuffix.setSelection(position)
        binding.spnSuffix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // An adapter item of null reaches the presenter as an empty string.
                presenter.updateSuffix(suffixAdapter.getItem(position) ?: "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }

        }
    }

    override fun showEmailError() {
        binding.ketEmail.setError("Invalid email address")
    }

    override fun showLastNameError() {
        binding.ketLastName.setError("Last Name is required")
        binding.ketLastName.requestFocus()
    }

    /**
     * Handles the image picker's result. On RESULT_OK the returned URI is shown as a preview at
     * once, and the file path extra goes to the presenter only when it is not blank. Code 64 shows
     * the picker's error text, or a fallback message if it has none. Any other code, such as a
     * cancel, is ignored.
     */
    private class ImagePickResultHandler(private val activity: EditPersonalDetailsActivity) :
        Function2<Int, Intent?, Unit> {

        override fun invoke(resultCode: Int, data: Intent?) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.data?.let {
                        activity.binding.ivProfileImage.setImageURI(it)
                    }

                    val imagePath = data?.getStringExtra("extra.file_path")
                    if (!imagePath.isNullOrBlank()) {
                        activity.presenter.updateProfileImage(imagePath)
                    }
                }

                // image picker's error result code
                64 -> activity.showToast(
                    ToastType.ERROR,
                    data?.getStringExtra("extra.error") ?: "Unknown Error!"
                )
            }
        }
    }

    /**
     * Without a birthday, the dialog opens on today's date. The month values given to the builder
     * are zero-based like Calendar.MONTH, which is also what setCurrentDate receives.
     */
    override fun showBirthdayPicker(birthday: String?) {
        val calendar = Calendar.getInstance()
        if (birthday != null) {
            calendar.time = serverBdayFormat.parse(birthday)!!
        }

        DatePickerDialogBuilder().apply {
            context = this@EditPersonalDetailsActivity
            setMinDate(1911, 1, 1)
            setMaxDate(2007, 11, 31)
            setOnDisplayingDatesChanges = true
            setCurrentDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            showMonthName = true
            dateDialogThemeId = R.style.Widget_Tornerel_Design_Template_DialogStyle
            datePickerThemeId = R.style.Widget_Tornerel_Design_Template_SpinnerDatePicker_SpinnerStyle
            // The same Calendar that seeded the dialog goes to the selection callback together
            // with this activity.
            onDateSelected = CallbackAdapter(calendar, this@EditPersonalDetailsActivity)
            onCancel = CallbackMultiplexer(this@EditPersonalDetailsActivity)
        }.build().show()
    }

    /**
     * Builds a crop-enabled picker intent and launches it, with ImagePickResultHandler as the
     * result callback.
     */
    private class ProfileImageClickHandler(
        private val activity: EditPersonalDetailsActivity
    ) : Function1<View, Unit> {

        override fun invoke(view: View) {
            ImagePicker.with(activity)
                .crop()
                .createIntent { intent ->
                    activity.startActivityForResult(
                        intent,
                        ImagePickResultHandler(activity)
                    )
                }
        }
    }

    private val genderAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter(
            this,
            R.layout.editpersonaldetails_spinner_item,
            resources.getStringArray(R.array.gender)
        )
    }

    /**
     * Inflated on first access. Because of that, onCreate, the callbacks and the nested handler
     * classes all share this one instance.
     */
    val binding: EditPersonalDetailsBinding by lazy {
        EditPersonalDetailsBinding.inflate(layoutInflater)
    }

    override fun showFirstNameError() {
        binding.ketFirstName.setError("First Name is required")
        binding.ketFirstName.requestFocus()
    }

    /**
     * Both names are re-capitalized word by word before display, whatever their case from the
     * presenter.
     */
    override fun showName(firstName: String, lastName: String) {
        binding.ketFirstName.text = firstName.capitalizeEachWord()
        binding.ketLastName.text = lastName.capitalizeEachWord()
    }

    /**
     * Reached through presenter.view from the edit-mobile button in onCreate.
     */
    override fun onEditMobileNumberClick() {
        navigator.onSkip()
    }

    override fun closeScreen() {
        finish()
    }

    override fun setEmail(email: String?) {
        binding.ketEmail.text = email.orEmpty()
    }

    override fun setGender(gender: String?) {
        val position = genderAdapter.getPosition(gender)
        binding.spnGender.setSelection(position)
        binding.spnGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                presenter.updateGender(genderAdapter.getItem(position) ?: "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }

        }
    }

    override fun loadProfileImage(profilePicture: String?) {
        ImageLoaderHelper.loadImageWithPlaceholder(imageLoader, binding.ivProfileImage, profilePicture, R.drawable.ic_change_profile_photo_placeholder)
    }


    /**
     * The view is attached before listeners are wired, so presenter callbacks have a target.
     * TYPE_NULL on the mobile and birthday fields stops the keyboard from opening: the birthday is
     * chosen through the focus dispatcher or the click, which asks the presenter to open the
     * picker. The spinner adapters are set here, before onResume loads data, so getPosition in
     * setSuffix and setGender has items to search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.view = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.ketMobileNumber.editText.inputType = InputType.TYPE_NULL

        suffixAdapter.setDropDownViewResource(R.layout.editpersonaldetails_spinner_dropdown_item)
        binding.spnSuffix.adapter = suffixAdapter

        genderAdapter.setDropDownViewResource(R.layout.editpersonaldetails_spinner_dropdown_item)
        binding.spnGender.adapter = genderAdapter
        binding.ketFirstName.editText.addTextChangedListener(FirstNameWatcher(this))
        binding.ketLastName.editText.addTextChangedListener(LastNameWatcher(this))
        binding.ketEmail.editText.addTextChangedListener(EmailWatcher(this))
        binding.etBirthday.editText.inputType = InputType.TYPE_NULL
        binding.etBirthday.editText.onFocusChangeListener = FocusDispatcher(this)
        binding.etBirthday.editText.setOnClick {
            presenter.onBirthdayClicked()
        }
        binding.ibtnEditMobileNumber.setOnClick {
            presenter.view?.onEditMobileNumberClick()
        }
        binding.btnSave.setOnClick {
            if(!isSaving)
                presenter.onSaveButtonClicked()
        }
        binding.ivProfileImage.setOnClick(ProfileImageClickHandler(this))
    }

    /**
     * Drops the presenter's reference to this activity so later presenter callbacks do not touch a
     * destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    /**
     * The toolbar's home arrow behaves like the back button, and other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Customer data reloads every time the screen returns to the foreground, including after the
     * image picker activity closes.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadCustomerData()
    }

    /**
     * Called through SaveButtonState as well as by the presenter; turning the button off also
     * blocks clicks alongside isSaving.
     */
    override fun disableSaveButton() {
        binding.btnSave.isEnabled = false
    }

    override fun enableSaveButton() {
        binding.btnSave.isEnabled = true
    }

    /**
     * Written directly to the field, unlike names, with no formatting applied.
     */
    override fun setMobileNumber(mobileNumber: String) {
        binding.ketMobileNumber.text = mobileNumber
    }

}
