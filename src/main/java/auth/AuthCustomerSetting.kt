/*
 * Carries one flag telling whether a new password is required.
 */
package auth

data class AuthCustomerSetting(val isNewPasswordRequired:Boolean)
