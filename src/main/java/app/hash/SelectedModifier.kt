/*
 * Flat record of one modifier option with ids, names, price, min/max limits, availability and
 * nullable code, sequence and linkedProduct.
 */
package app.hash

import app.catalog2.ModifierOption

data class SelectedModifier(
        val modifierId : Int,
        val modifierName : String,
        val optionId : Int,
        val optionName : String,
        val price : Double,
        val min : Int,
        val max : Int,
        val code : String? ,
        val sequence : Int?,
        val isAvailable : Boolean,
        val linkedProduct: ModifierOption.LinkedProduct?
)
