/*
 * Stateless helpers that read display text and photo URLs from a Merchant, returning an empty
 * string in place of null so callers need no null checks.
 */
package app.merchant2

import net.tornerel.hungrily.api.models.merchant.Merchant

object MerchantImages {

    fun getDisplayName(merchant: Merchant): String = merchant.companyName

    /**
     * Tries the requested size first and falls back to the default URL of the same photo when that
     * result is blank.
     */
    fun getLogoUrl(merchant: Merchant, optimizedImage: ImageSize): String
            = pickImageUrl(merchant.openingTime, optimizedImage).let {
                if (it.isBlank()) getDefaultLogoUrl(merchant) else it
            }

    fun getDefaultLogoUrl(merchant: Merchant): String = merchant.openingTime?.defaultUrl ?: ""

    fun getDefaultCoverUrl(merchant: Merchant): String = merchant.closingTime?.defaultUrl ?: ""

    fun getCoverUrl(merchant: Merchant, optimizedImage: ImageSize): String
            = pickImageUrl(merchant.closingTime, optimizedImage).let {
                if (it.isBlank()) getDefaultCoverUrl(merchant) else it
            }

    /**
     * A null photo yields an empty string, which sends callers to the default URL, itself empty
     * for a null photo.
     */
    fun pickImageUrl(logo: AccountPhoto?, optimizedImage: ImageSize) = when (optimizedImage) {
        ImageSize.Large -> logo?.largeUrl ?: ""
        ImageSize.Medium -> logo?.mediumUrl ?: ""
        ImageSize.Small -> logo?.smallUrl ?: ""
    }

    fun getDescription(merchant: Merchant): String = merchant.landmark ?: ""
}
