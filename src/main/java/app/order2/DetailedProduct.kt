/*
 * Holds a product's identifiers and descriptive fields together with the options that can be
 * chosen for it, each option priced on its own.
 */
package app.order2

class DetailedProduct(val productId: Int,
                      val name: String,
                      val extra1: Int,
                      val extra2: Int,
                      val extra3: String,
                      val options: List<DetailedOption>) {

    /**
     * Both reference ids are nullable, so an option may point to no other product.
     */
    data class DetailedOption(val id: Int,

                              val name: String,

                              val price: Double,

                              val originalLinkedProductId: Int?,

                              val productOptionId: Int?)
}
