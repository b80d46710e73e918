/*
 * Decides whether the installed app must be force-updated by comparing its version name with a
 * minimum version fetched from remote config. doWork hands off to run. run skips the check on
 * other flavors, cuts both strings down to their leading numeric, dot-separated parts and compares
 * them part by part. A version string that cannot be parsed yields no forced update.
 */
package net.tornerel.hungrily.engine.core.app

import app.config.AppConfig
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import java.util.regex.Pattern
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchMinimumAppVersionUseCase

class ValidateAppVersionUseCase @Inject constructor(interactorHandler: RequestCallbacks, val fetchMinimumAppVersionUseCase: FetchMinimumAppVersionUseCase, val app: AppConfig): Interactor<ValidateAppVersionUseCase.Response, Unit>(interactorHandler) {

    data class Response(val shouldForceUpdate:Boolean)

    private fun parseVersionParts(ver: String): Array<String> {
        /**
         * The anchored pattern keeps only the leading run of digits and dots, so "3.4.1-beta"
         * yields "3.4.1". A string starting with any other character has no match.
         */
        val pattern = Pattern.compile("^((\\d|\\.)+)")
        val matcher = pattern.matcher(ver)

        if (matcher.find()) {
            // A trailing dot leaves an empty last part, e.g. "3.4." gives ["3","4",""], which
            // later reads as 0.
            return matcher.group(1)!!.split(".").toTypedArray()
        } else {
            // run catches this exception and turns it into no forced update.
            throw IllegalStateException("Cant find matcher")
        }

    }

    // A missing or non-numeric part counts as 0, so "2.9" reads as 2.9.0.
    private fun Array<String>.toVersionNumbers(): IntArray =
        (map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)).toIntArray()

    // Compares major, minor and patch; true when the installed version is below the minimum.
    private fun isUpdateRequired(minimumVersion: Array<String>, publishedVersion: Array<String>): Boolean {

        // Example: installed "2.9" becomes [2,9,0] and minimum "2.10.1" becomes [2,10,1]. Major is
        // equal and minor 9 < 10, so the result is true. Equal versions fall through to false.
        val currentVersion = publishedVersion.toVersionNumbers()

        val minVersion = minimumVersion.toVersionNumbers()

        return when {
            currentVersion[0] < minVersion[0] -> true
            currentVersion[0] > minVersion[0] -> false
            currentVersion[1] < minVersion[1] -> true
            currentVersion[1] > minVersion[1] -> false
            currentVersion[2] < minVersion[2] -> true
            currentVersion[2] > minVersion[2] -> false
            else -> false
        }
    }

    override suspend fun doWork(params: Unit): Response {
        return run()
    }

    // Forced updates are only checked on production and review builds.
    suspend fun run(): Response {

        if (app.flavor != AppFlavor.PRODUCTION && app.flavor != AppFlavor.REVIEW) {
            return Response(false)
        }

        val versionName = app.versionName

        return try {

            // Only IllegalStateException is caught below, so any other failure from the fetch
            // reaches the caller.
            val minimumVersionResult = fetchMinimumAppVersionUseCase.execute(UnitValue)

            val minimumAppParts = parseVersionParts(minimumVersionResult.minimumAppVersion.version)
            val publishedVersionParts = parseVersionParts(versionName)

            Response(isUpdateRequired(minimumAppParts, publishedVersionParts))

        } catch (e: IllegalStateException) {
            Response(false)
        }

    }
}
