/*
 * Subscriber account with branch, company and name, optional cover photo, logo and short
 * description, and a required subscriptionStatus string.
 */
package app.subscriber

data class AccountSubscriber(
  val id: Int,
  val branchId: Int,
  val company: String,
  val name: String,
  val coverPhoto: AccountSubscriberPhoto?,
  val logo: AccountSubscriberPhoto?,
  val shortDescription: String?,
  val subscriptionStatus: String,
) {
  data class AccountSubscriberPhoto(
    var defaultUrl: String?,
    var largeUrl: String?,
    var mediumUrl: String?,
    var smallUrl: String?,
  )
}
