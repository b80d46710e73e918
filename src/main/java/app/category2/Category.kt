/*
 * Holds one category record, keeping each timestamp both as a parsed Date and as its raw string.
 */
package app.category2

import app.model2.Labeled
import java.util.Date

data class Category(
    val id: Int,
    val accountId: Int,
    val banner: String?,
    val code: String,
    val createdAt: Date,
    val updatedAt: Date,
    val createdAtRaw: String,
    val updatedAtRaw: String,
    val description: String?,
    val seq: Int?,
    val name: String,
    val status: String,
    val thumbnail: String?,
    val withProductCategories: Boolean

) : Labeled {

    /**
     * The label is the numeric id as text, so id 42 gives "42"; the name is not used.
     */
    override val label get() = id.toString()
}
