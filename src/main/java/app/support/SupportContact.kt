/*
 * Holds SMS and fb contacts; localNumber prefixes 0 when sms starts with 9, so "912" becomes
 * "0912".
 */
package app.support

data class SupportContact(
  val sms: String,
  val fb: String,
) {
  val localNumber: String
    get() = "0$sms".takeIf { sms.startsWith("9") } ?: sms
}
