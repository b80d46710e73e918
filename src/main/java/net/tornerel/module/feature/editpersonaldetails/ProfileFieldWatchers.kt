package net.tornerel.module.feature.editpersonaldetails

import android.text.Editable
import android.text.TextWatcher
import net.tornerel.hungrily.api.toolbox.extension.isValidEmail

/**
 * Typing in a field of the edit-personal-details screen: the text goes into the presenter's edited
 * profile, the save button follows, and a blank name or an invalid email shows its error.
 */
abstract class ProfileFieldWatcher(protected val activity: EditPersonalDetailsActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        update(s?.toString().orEmpty())
        activity.presenter.updateSaveState()
    }

    abstract fun update(text: String)
}

class FirstNameWatcher(activity: EditPersonalDetailsActivity) : ProfileFieldWatcher(activity) {
    override fun update(text: String) {
        activity.presenter.updatedProfile.firstName = text
        if (text.isBlank()) activity.showFirstNameError()
    }
}

class LastNameWatcher(activity: EditPersonalDetailsActivity) : ProfileFieldWatcher(activity) {
    override fun update(text: String) {
        activity.presenter.updatedProfile.lastName = text
        if (text.isBlank()) activity.showLastNameError()
    }
}

class EmailWatcher(activity: EditPersonalDetailsActivity) : ProfileFieldWatcher(activity) {
    override fun update(text: String) {
        activity.presenter.updatedProfile.email = text
        if (text.isNotBlank() && !text.isValidEmail()) activity.showEmailError()
    }
}
