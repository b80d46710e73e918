/*
 * Keeps only enabled as a property; firstEmitted and secondEmitted are plain constructor
 * parameters.
 */
package app.subscriber

class SubscriptionFlag(firstEmitted: Boolean, secondEmitted: Boolean, val enabled: Boolean)
