package app.session2

import androidx.room.Entity

/**
 * Names the session_settings table but declares no columns.
 */
@Entity(tableName = "session_settings")
class SessionSettingsEntity
