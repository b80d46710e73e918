/*
 * Holds a product with its available productModifiers and its selectedModifiers, plus checks that
 * CartMapper and modifier validation call.
 */
package app.hash

import app.catalog2.Product
import app.catalog2.ProductModifier

data class SelectedProduct(
        val id : Int,
        val productId : Int,
        val accountId : Int,
        val name : String,
        val description : String,
        val retailPrice : Double,
        val imageURL : String,
        val favorite: Favorite,
        val quantity : Int,
        val min : Int,
        val max : Int,
        val requiredMod: Int,
        val productModifiers: List<ProductModifier>,
        val selectedModifiers: List<ProductModifier>,
        val isInCart : Boolean,
        val source: ProductSource,
        val product: Product
)  {

    /**
     * True if at least one modifier offers any option.
     */
    fun hasOptions() = productModifiers.any { it.modifierOptions.isNotEmpty() }

    fun meetsRequiredModifiers() : Boolean {
        val required = selectedModifiers.filter { it.minRequirement > 0 }
        // Each modifier with minRequirement above 0 adds its minimum if it has that many options,
        // else 0; minRequirement 2 adds 2 with 3 options and 0 with 1.
        val selection = required.sumBy { modifier ->
            // Options beyond the required minimum are not counted.
            var selected = 0
            repeat(modifier.modifierOptions.size) {
                if (selected < modifier.minRequirement) selected++
            }
            if (selected < modifier.minRequirement) 0 else selected
        }
        // With no required modifiers the sum is 0, so this passes only when requiredMod is 0 or
        // less.
        return (selection >= requiredMod)
    }

    sealed class Favorite {

        class Flagged(val value : Boolean) : Favorite()

        object NotFavorite : Favorite()
    }
}
