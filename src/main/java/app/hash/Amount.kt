/*
 * Represents an amount as missing, unspecified, fixed or percentage.
 */
package app.hash

sealed class Amount {

    object Missing : Amount()

    object Unspecified : Amount()

    class Fixed(val value : Double) : Amount()

    class Percent(val value : Double) : Amount()
}
