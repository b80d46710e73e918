/*
 * Image links for an Elribex; every size is optional.
 */
package elribex.model

data class ElribexPhoto(
    val url: String?,
    val small: String?,
    val medium: String?,
    val large: String?
)
