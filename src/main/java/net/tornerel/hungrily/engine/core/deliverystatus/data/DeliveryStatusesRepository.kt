/*
 * Fetches delivery statuses from a remote endpoint and converts them to OrderStatus values with
 * parsed timestamps. The endpoint service is built on the first call and stored in the inherited
 * cache under a fixed key, and later calls reuse it. The Gson used by the service has
 * DeliveryStatusesDeserializer registered for both the list type and the single DTO type, and it
 * is handed to ServiceCreator together with the client from BindingHelper.
 */
package net.tornerel.hungrily.engine.core.deliverystatus.data

import remote.DeliveryStatusDto
import remote.DeliveryStatusesEndpoint
import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.orders2.OrderStatus
import app.search.ItemSearchService
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeliveryStatusesRepository @Inject constructor(
        private val option: NetworkModule
) : ResultCache(), ItemSearchService {

    override suspend fun fetch(paramsMap: Map<String, String>): List<OrderStatus> {
        val service: DeliveryStatusesEndpoint
        val callAdapterFactory = ResultCallAdapterFactory()

        // Only a call that finds no entry under this key builds and stores the service; every
        // later call takes the else branch.
        if (!cache.containsKey("fetch_order_delivery_statues")) {
            var apiClient = BindingHelper.withListener(option, callAdapterFactory)

            val type = DeliveryStatusListType().type // You need this to deserailize list

            val gsonBuilder = GsonBuilder()

            //list deserializer
            gsonBuilder.registerTypeAdapter(type, DeliveryStatusesDeserializer())

            //plain deserializer
            gsonBuilder.registerTypeAdapter(
                    DeliveryStatusDto::class.java,
                    DeliveryStatusesDeserializer()
            )

            service = ServiceCreator.createService(
                    gsonBuilder.create(), apiClient, DeliveryStatusesEndpoint::class.java
            ) as DeliveryStatusesEndpoint

            cache["fetch_order_delivery_statues"] = service
        } else {
            // A key that is present but mapped to null fails here instead of reaching the cast
            // below.
            if (cache["fetch_order_delivery_statues"] == null) {
                throw IllegalStateException("Oops, service is null")
            }
            service = cache["fetch_order_delivery_statues"] as DeliveryStatusesEndpoint

        }

        val pagedData = service.fetch(paramsMap)
        val dtos = pagedData.unwrap()
        return dtos.map { dto ->
            // Get locale
            val locale = Locale.getDefault()
            // Create format with locale
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // parse throws ParseException for text that does not fit the pattern; the !! only
            // covers a null return.
            val createdAt = sdf.parse(dto.createdAt)!!
            val updatedAt = sdf.parse(dto.updatedAt)!!
            OrderStatus(
                    dto.accountId,
                    dto.action,
                    dto.orderId,
                    createdAt,
                    updatedAt,
                    dto.labelName,
                    dto.visible
            )
        }
    }
}
