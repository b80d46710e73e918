/*
 * Holds a count paired with an active flag; both are read-only.
 */
package app.customer

class CountFlag(val count: Int, val active: Boolean)
