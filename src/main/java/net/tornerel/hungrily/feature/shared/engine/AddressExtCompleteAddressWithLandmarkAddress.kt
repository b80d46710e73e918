/*
 * A function object that applies capitalizeEachWord to one string. completeAddressWithLandmark
 * uses it for each address part.
 */
package net.tornerel.hungrily.feature.shared.engine

import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord

object AddressExtCompleteAddressWithLandmarkAddress : (String) -> String {
    override fun invoke(adr: String): String {
        return adr.capitalizeEachWord()
    }
}
