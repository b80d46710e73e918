package verificationcontract

/**
 * Marks the forgot-password code screen as a view of its presenter; the presenter reaches the
 * screen through ui.VerificationView, so nothing is called through this type.
 */
interface VerificationPresenterView
