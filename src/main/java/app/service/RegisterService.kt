package app.service

/**
 * What the sign-up screen is handed; config.RegisterProvider implements it with the register use
 * case.
 */
interface RegisterService
