/*
 * Loads the user's profile into a read-only snapshot and an editable copy, shows its fields in the
 * view, re-checks after each edit whether a valid change exists to switch the save button, and
 * submits the edited copy through the profile service. `loadCustomerData` must complete before any
 * update or save call, because both profiles are lateinit and reading them earlier throws. All
 * asynchronous work runs in `scopeProvider.scope`. The view may be null after `detachView`, so
 * every view call is null-safe and is skipped once the view is detached.
 */
package net.tornerel.module.feature.editpersonaldetails

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.toolbox.extension.isValidEmail
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.profile.Profile
import app.cart.events.ProfileService
import views.EditPersonalDetailsView

class EditPersonalDetailsPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val profileService: ProfileService
): Presenter {
    var view: EditPersonalDetailsView? = null
    private var isLoading = false

    private lateinit var currentProfile: Profile
    /**
     * Edited copy of `currentProfile`. The update methods mutate it, and `updateSaveState`
     * compares it against the snapshot.
     */
    internal lateinit var updatedProfile: Profile

    suspend fun loadProfile() : Profile {
        // The profile settings load is awaited before the profile itself is fetched.
        profileService.loadProfileSetting()
        return profileService.loadProfile()
    }

    fun loadCustomerData() {
        scopeProvider.scope.launch {
            currentProfile = loadProfile()

            // Null gender and suffix become "" in the editable copy, so the `?: ""` comparisons in
            // `updateSaveState` see no change until the user edits them.
            updatedProfile = currentProfile.copy(
                gender = currentProfile.gender ?: "",
                suffix = currentProfile.suffix ?: ""
            )

            view?.run {
                showName(currentProfile.firstName, currentProfile.lastName)
                setMobileNumber(currentProfile.mobilePhone)
                currentProfile.birthday?.let { showBirthday(it) }
                currentProfile.email?.let { setEmail(it) }
                currentProfile.profilePicture
                    ?.takeIf { it.isNotBlank() }
                    ?.let { loadProfileImage(it) }
                setGender(currentProfile.gender ?: "")
                // A missing suffix is shown as "None", which `onSaveButtonClicked` turns back into
                // null.
                setSuffix(currentProfile.suffix ?: "None")
            }
        }
    }

    override fun detachView() {
        view = null
    }

    /**
     * Null equals only null, and otherwise content is compared. For example, ("", null) returns
     * true, which is why callers coalesce nullable text fields to "" first.
     */
    private fun valuesDiffer(
        original: String?,
        new: String?
    ): Boolean {
        if (original == null && new == null) {
            return false
        } else if (original == null || new == null) {
            return true
        }

        return !original.contentEquals(new)
    }

    fun onBirthdayClicked() {
        scopeProvider.scope.launch {
            // Opens the picker preset with the edited birthday rather than the loaded one.
            view?.showBirthdayPicker(updatedProfile.birthday)
        }
    }

    fun onSaveButtonClicked() {
        scopeProvider.scope.launch {
            // Both the success and the failure path below call `hideLoading` after this message.
            view?.showMessage("Please wait", "Updating details...")
            try {
                profileService.updateProfile(
                    firstName = updatedProfile.firstName.trim(),
                    lastName = updatedProfile.lastName.trim(),
                    // "None" stands for no suffix
                    suffix = updatedProfile.suffix.takeIf { !it.equals("None", true) },
                    birthday = updatedProfile.birthday,
                    gender = updatedProfile.gender,
                    email = updatedProfile.email?.trim(),
                    // Only local image paths are uploaded, not remote URLs
                    profilePicture = updatedProfile.profilePicture
                        ?.takeIf { it.isNotBlank() && !it.contains("http") }
                        ?.let(::File)
                )

                view?.run {
                    showToast(ToastType.SUCCESS, "Personal details updated!")
                    hideLoading()
                    closeScreen()
                }
            } catch (e: TornerelException) {
                view?.run {
                    hideLoading()
                    showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        positiveTitle = "Retry",
                        onPositiveClicked = {
                            onSaveButtonClicked()
                        },
                        negativeTitle = "Cancel",
                        onNegativeClicked = {}
                    )
                }
            }
        }
    }

    /**
     * Each setter refreshes the save button immediately after mutating the copy.
     */
    fun updateSuffix(suffix: String) {
        updatedProfile.suffix = suffix
        updateSaveState()
    }

    fun updateGender(gender: String) {
        updatedProfile.gender = gender
        updateSaveState()
    }

    fun updateProfileImage(imagePath: String) {
        updatedProfile.profilePicture = imagePath
        updateSaveState()
    }

    /**
     * Focusing the field opens the birthday picker.
     */
    fun onFieldFocused() = onBirthdayClicked()

    /**
     * A blank first or last name always disables saving. Otherwise, saving is enabled when either
     * the email check or the other-fields check below passes.
     */
    fun updateSaveState() {
        val validateName = updatedProfile.firstName.isBlank()
                || updatedProfile.lastName.isBlank()

        val isValid = if (!validateName) {
            val isEmailDiff = valuesDiffer(currentProfile.email ?: "", updatedProfile.email ?: "")
                && (
                        updatedProfile.email.isNullOrBlank()
                            || updatedProfile.email!!.isValidEmail()
                   )

            // True if any other field changed. Suffix and gender are coalesced to "", while
            // birthday and picture are compared raw, so null versus "" counts as a change there.
            val isProfileDiff = !(currentProfile.firstName.contentEquals(updatedProfile.firstName)
                    && currentProfile.lastName.contentEquals(updatedProfile.lastName)
                    && !valuesDiffer(currentProfile.suffix ?: "", updatedProfile.suffix ?: "")
                    && !valuesDiffer(currentProfile.birthday, updatedProfile.birthday)
                    && !valuesDiffer(currentProfile.gender ?: "", updatedProfile.gender ?: "")
                    && !valuesDiffer(currentProfile.profilePicture, updatedProfile.profilePicture)
                    )

            isEmailDiff || isProfileDiff
        } else {
            false
        }


        if (isValid) {
            view?.enableSaveButton()
        } else {
            view?.disableSaveButton()
        }
    }
}
