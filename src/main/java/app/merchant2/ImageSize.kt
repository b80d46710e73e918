/*
 * Selects which photo URL variant MerchantImages.pickImageUrl returns.
 */
package app.merchant2

sealed class ImageSize {
    object Large : ImageSize()
    object Medium : ImageSize()
    object Small : ImageSize()
}
