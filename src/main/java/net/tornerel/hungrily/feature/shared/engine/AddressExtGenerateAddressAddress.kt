/*
 * Splits on single spaces, lowercases each piece and uppercases its first letter. For example,
 * "QUEZON city" becomes "Quezon City", and repeated spaces are kept.
 */
package net.tornerel.hungrily.feature.shared.engine

object AddressExtGenerateAddressAddress : (String) -> String {
    override fun invoke(adr: String): String {
        return adr.split(" ").joinToString(" ") { sentence ->
            sentence.lowercase().replaceFirstChar { it.uppercase() }
        }
    }
}
