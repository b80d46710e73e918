/*
 * Carries one boolean flag, isNewPasswordRequired, for a profile.
 */
package app.profile

data class ProfileSetting constructor (
    val isNewPasswordRequired: Boolean
)
