/*
 * Builds a DetailedOrderRaw from an order JSON object, read either directly or from under an
 * "order" key, using a fresh Gson with no custom adapters. Fees and order lines are read as
 * separate lists and then written over the whole-object parse with copy, so each missing key ends
 * up as an empty list.
 */
package net.tornerel.hungrily.engine.core.order.data

import app.order.DetailedOrderRaw.Fee as DetailedFeeRaw
import app.order.DetailedOrderLineRaw
import app.order.DetailedOrderRaw
import app.order.FeeListType
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DetailedOrderDeserializer(val withParentObject: Boolean = true): JsonDeserializer<DetailedOrderRaw> {
  override fun deserialize(
    json: JsonElement,
    type: Type,
    context: JsonDeserializationContext
  ): DetailedOrderRaw {
    // With withParentObject true, the input must hold an "order" object; otherwise get returns
    // null and the cast throws.
    val jsonObj =  if(withParentObject) json.asJsonObject.get("order").asJsonObject else json.asJsonObject
    println("order: $jsonObj")
    val gson = GsonBuilder()
      .serializeNulls()
      .create()
    val feesData: List<DetailedFeeRaw> = if (jsonObj.has("fees")) {
      val feesType = FeeListType().type
      gson.fromJson(jsonObj.get("fees"), feesType)
    } else {
      listOf()
    }
    val orderLines: List<DetailedOrderLineRaw> = if (jsonObj.has("order_lines")) {
      val detailedOrder = gson.fromJson(jsonObj, DetailedOrderRaw::class.java)
      detailedOrder.orderLines
    } else {
      listOf()
    }
    val order = gson.fromJson(jsonObj, DetailedOrderRaw::class.java)
    println("orderType: ${order.orderType}")

    return order.copy(fees = feesData, orderLines = orderLines)
  }
}
