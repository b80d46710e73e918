/*
 * Image with an id and a url; the three size-specific urls are private.
 */
package app.packageimage

data class PackageImage(
    val id: Int,
    val url: String,
    private val smallUrl: String,
    private val mediumUrl: String,
    private val largeUrl:String
)
