/*
 * Holds one photo's URLs: a default plus large, medium and small variants.
 */
package app.merchant2

data class AccountPhoto(val defaultUrl: String,
                        val largeUrl: String,
                        val mediumUrl: String,
                        val smallUrl: String)
