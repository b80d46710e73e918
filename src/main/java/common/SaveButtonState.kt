package common

/**
 * A form screen whose save button follows whether the edits can be saved (EditPersonalDetails).
 */
interface SaveButtonState {
    fun enableSaveButton()
    fun disableSaveButton()
}
