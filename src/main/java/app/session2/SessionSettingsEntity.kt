package app.session2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Names the session_settings table; nothing reads or writes it. Its one column is the key that
 * Room needs to create the table.
 */
@Entity(tableName = "session_settings")
class SessionSettingsEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int
)
