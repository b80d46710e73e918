package app.service

/**
 * What the change-mobile-number screens inject; they reach the request and verify use cases
 * through config.ChangeMobileNumberProvider, which implements it.
 */
interface ChangeMobileService
