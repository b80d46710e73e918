/*
 * Room entity for the table references, keyed by the reference string, so no two rows share one;
 * iterator is mutable.
 */
package app.reference

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "references")
data class Reference(
    @PrimaryKey
    val reference: String,
    var iterator: Int,
)
