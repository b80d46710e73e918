package app.service

/**
 * Whether the installed app is below the backend's minimum version (the splash screen asks).
 */
interface AppVersionService {
    suspend fun hasMajorUpdate(): Boolean
}
