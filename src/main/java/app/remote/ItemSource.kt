/*
 * Suspending contract that loads catering packages for a map of string parameters.
 */
package app.remote

import app.packageimage.CateringPackage

interface ItemSource {
    suspend fun fetch(parameters: Map<String, String>): List<CateringPackage>


}
