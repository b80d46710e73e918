package keyboard

/**
 * A screen that shows a product's enlarged image with its name and description.
 */
interface ModifierView {
    fun showProductDetails(imageURL: String, name: String, description: String?)
}
