/*
 * Immutable record implementing Labeled; its label is simply the uuid.
 */
package elribex.model

import app.model2.Labeled
import java.util.Date

data class Elribex(
    val uuid: String,
    val accountName: String,
    val action: String,
    val actionValue: String?,
    val code: String,
    val photo: ElribexPhoto,
    val seq: Int?,
    val title: String?,
    val description: String?,
    val createdAt: Date
): Labeled {
    /**
     * Labeled consumers see the uuid, never the title.
     */
    override val label: String get() = uuid
}
