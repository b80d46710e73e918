/*
 * Builds an OrderRaw from an order JSON object, read directly or from under an "order" key, with a
 * fresh Gson. The "order_lines", "fees" and "order_delivery_details" arrays are each parsed with
 * their own list type. They are then written over the whole-object parse with copy, so a missing
 * key gives an empty list.
 */
package net.tornerel.hungrily.engine.core.order.data

import app.order.DeliveryDetailsListType
import app.order.FeesListType
import app.order.OrderLinesListType
import app.order.OrderRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OrderDeserializer(val withParentObject: Boolean = true): JsonDeserializer<OrderRaw> {
  override fun deserialize(
    json: JsonElement,
    type: Type,
    context: JsonDeserializationContext
  ): OrderRaw {
    // With withParentObject true, an input that lacks an "order" object makes get return null and
    // the cast throw.
    val jsonObj = if(withParentObject) json.asJsonObject.get("order").asJsonObject else json.asJsonObject

    val gson = GsonBuilder()
      .serializeNulls()
      .create()

    val orderLinesData: List<Any> = if (jsonObj.has("order_lines")) {
      val orderLinesTypeType = OrderLinesListType().type
      gson.fromJson(jsonObj.get("order_lines"), orderLinesTypeType)
    } else {
      listOf()
    }
    val feesData: List<Any> = if (jsonObj.has("fees")) {
      val feesTypeType = FeesListType().type
      gson.fromJson(jsonObj.get("fees"), feesTypeType)
    } else {
      listOf()
    }
    val deliveryDetailsData: List<Any> = if (jsonObj.has("order_delivery_details")) {
      val deliveryDetailsTypeType = DeliveryDetailsListType().type
      gson.fromJson(jsonObj.get("order_delivery_details"), deliveryDetailsTypeType)
    } else {
      listOf()
    }
    val order = gson.fromJson(jsonObj, OrderRaw::class.java)
    // Only the three list fields are replaced; every other field comes from the whole-object
    // parse.
    return order.copy(fees = feesData, lines = orderLinesData, orderDeliveryDetails = deliveryDetailsData)
  }
}
