package app.navigation.args

/**
 * What the change-number screen is handed to open the verify step: the VerifyMobileNumberLauncher.
 */
interface VerifyMobileNumberArguments
