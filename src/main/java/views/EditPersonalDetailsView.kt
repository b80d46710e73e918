package views

import app.mvp.MvpView
import common.SaveButtonState

/**
 * The edit-personal-details screen as EditPersonalDetailsPresenter drives it: the loaded profile's
 * fields, the field errors, the birthday picker and closing. Written from the presenter's calls and
 * EditPersonalDetailsActivity's overrides.
 */
interface EditPersonalDetailsView : MvpView, SaveButtonState {
    fun showName(firstName: String, lastName: String)
    fun setMobileNumber(mobileNumber: String)
    fun showBirthday(formattedBday: String?)
    fun setEmail(email: String?)
    fun loadProfileImage(profilePicture: String?)
    fun setGender(gender: String?)
    fun setSuffix(suffix: String?)
    fun showBirthdayPicker(birthday: String?)
    fun showFirstNameError()
    fun showLastNameError()
    fun showEmailError()
    fun onEditMobileNumberClick()
    fun closeScreen()
}
