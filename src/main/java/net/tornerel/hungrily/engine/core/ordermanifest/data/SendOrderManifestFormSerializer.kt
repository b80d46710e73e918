/*
 * Builds the request JSON for an OrderManifestForm by hand, so the wire names are set here instead
 * of being taken from the Kotlin property names. The output is one object whose only member,
 * "order_manifest", holds the manifest totals, five id arrays and an "orders_attributes" array.
 * Each order nests "fees_attributes" and "order_lines_attributes". Each line nests
 * "mods_attributes", and each mod nests "options_attributes". The serialization context is never
 * used, because every nested object is built directly with JsonObject and JsonArray.
 */
package net.tornerel.hungrily.engine.core.ordermanifest.data

import app.order2.OrderManifestForm
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SendOrderManifestFormSerializer: JsonSerializer<OrderManifestForm> {
    override fun serialize(
        src: OrderManifestForm,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val form = src

        // The manifest goes under an "order_manifest" wrapper, which is the same wrapper that
        // SendOrderManifestResultDeserializer reads back from the reply.
        val root = JsonObject()
        val manifest = JsonObject()

        // addProperty with a null value stores a JsonNull. Because the repository's Gson is built
        // with serializeNulls, that null is sent rather than omitted.
        manifest.addProperty("subtotal", form.subtotal)
        manifest.addProperty("remark", form.remark)
        manifest.add("account_ids", toJsonArray(form.accountIds))
        manifest.add("product_ids", toJsonArray(form.productIds))
        manifest.add("mod_ids", toJsonArray(form.modIds))
        manifest.add("option_ids", toJsonArray(form.optionIds))
        manifest.add("branch_ids", toJsonArray(form.branchIds))

        val orders = JsonArray()
        // Orders are written in list order. An empty list still produces "orders_attributes" as an
        // empty array.
        form.orders.forEach { order ->
            val o = JsonObject()
            o.addProperty("branch_id", order.branchId)
            o.addProperty("account_id", order.accountId)
            o.addProperty("reference", order.reference)
            o.addProperty("remark", order.label)
            o.addProperty("total_quantity", order.totalQuantity)
            o.addProperty("subtotal", order.subtotal)
            o.addProperty("change_for", order.discount)
            o.addProperty("delivery_address_id", order.addressId)
            o.addProperty("branch_id", order.branchId)
            o.addProperty("regular_customer_id", order.customerId)
            o.addProperty("version", order.tag)
            o.addProperty("platform", order.platform)
            o.addProperty("payment_method", order.paymentMethod)
            // order_type is the only optional member here: it is left out entirely when note is
            // null. Every other order field is written even when null.
            order.note.takeIf { it != null }?.also { o.addProperty("order_type", it) }

            val fees = JsonArray()
            // Each fee becomes an object with amount and fee_type. An order without fees still
            // gets an empty "fees_attributes" array.
            order.fees.forEach { fee ->
                val f = JsonObject()
                f.addProperty("amount", fee.amount)
                f.addProperty("fee_type", fee.feeType)
                fees.add(f)
            }
            o.add("fees_attributes", fees)

            val orderLines = JsonArray()
            // Each item becomes one order-line object, and the line's mods are nested inside it in
            // the same list order.
            order.items.forEach { line ->
                val l = JsonObject()
                l.addProperty("account_id", line.accountId)
                l.addProperty("product_id", line.productId)
                l.addProperty("unit_name", line.label)
                l.addProperty("name", line.name)
                l.addProperty("sku", line.sku)
                l.addProperty("cost", line.unitPrice)
                l.addProperty("retail_price", line.taxRate)
                l.addProperty("quantity", line.quantity)
                l.addProperty("subtotal", line.amount)

                val mods = JsonArray()
                line.mods.forEach { mod ->
                    val m = JsonObject()
                    m.addProperty("min_required_options", mod.groupId)
                    m.addProperty("max_required_options", mod.quantity)
                    m.addProperty("name", mod.name)
                    m.addProperty("product_mod_id", mod.modifierId)

                    val options = JsonArray()
                    // Options are nested under their mod. A mod with no options sends an empty
                    // "options_attributes" array.
                    mod.options.forEach { opt ->
                        val optE = JsonObject()
                        optE.addProperty("product_option_id", opt.modifierId)
                        optE.addProperty("name", opt.name)
                        optE.addProperty("price", opt.price)
                        optE.addProperty("code", opt.code)
                        options.add(optE)
                    }
                    m.add("options_attributes", options)
                    mods.add(m)
                }

                l.add("mods_attributes", mods)
                orderLines.add(l)
            }
            o.add("order_lines_attributes", orderLines)
            orders.add(o)
        }

        manifest.add("orders_attributes", orders)
        root.add("order_manifest", manifest)

        return root
    }

    // Turns a list of ids into a JSON array of numbers.
    fun toJsonArray(list: List<Int>): JsonArray = JsonArray().apply {
        // map is used only for its side effect of appending each id in list order; the list it
        // returns is discarded. An empty list yields [].
        list.map { add(it) }
    }

}
