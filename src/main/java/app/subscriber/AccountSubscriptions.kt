/*
 * Pairs a subscriber list with a separately stored hasSubscribers flag that is not computed from
 * the list.
 */
package app.subscriber

data class AccountSubscriptions(val accountSubscribers: List<AccountSubscriber>, val hasSubscribers: Boolean)
