/*
 * FTS4 full-text table that takes the merchant table as its external content.
 */
package app.ordering

import androidx.room.Entity
import androidx.room.Fts4

@Entity(tableName = "merchantFts")
@Fts4(contentEntity = MerchantDB::class)
class MerchantFts
