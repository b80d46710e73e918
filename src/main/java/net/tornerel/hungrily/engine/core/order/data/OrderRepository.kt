/*
 * Fetches orders from a remote order API and maps the raw responses into domain order models. Each
 * public fetch method first gets an OrderApi service from the inherited cache under its own key.
 * On first use it builds that service with a Gson setup that registers the deserializer the
 * endpoint needs. It then calls the endpoint, unwraps the result and copies the fields into the
 * domain type. Services persist for the lifetime of this singleton and are shared across calls,
 * and order lines go through the private toDetailedOrderLine extension.
 */
package net.tornerel.hungrily.engine.core.order.data

import address.ServiceCreator
import address.BindingHelper
import api.NetworkModule
import app.factory.ProductMapper
import datamapper.toBranch
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.toStoreDetail
import app.network.unwrap
import app.order.DetailedOrderLineRaw
import app.order.DetailedOrderRaw
import app.order.MinifiedOrderRaw
import app.order.OrderApi
import app.order2.DetailedOrder
import app.order2.DetailedOrderLine
import app.order2.DetailedOrderWithLines
import app.order2.DetailedProduct
import app.order2.Fee
import app.order2.MinifiedOrder
import app.reflect.typetoken.TypeToken
import app.text.parseDoubleOrNull
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.hungrily.engine.core.order.OrderContract
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class OrderRepository @Inject constructor(
    private val option: NetworkModule
) : ResultCache(), OrderContract {

    override suspend fun fetchDetailedOrder(id: Int): DetailedOrderWithLines {
        // The other fetch methods use different keys because their services are built with
        // different deserializers, so sharing a key would hand one endpoint a service that parses
        // another endpoint's response shape.
        val key = "fetch_detailed_order_by_id"

        // Each endpoint's service is built once and then reused from the cache.
        val service = if (!cache.containsKey(key)) {
            // The injected network module is combined with a ResultCallAdapterFactory, and
            // DetailedOrderDeserializer is registered for DetailedOrderRaw, so the single-order
            // response is parsed by it.
            val adapter = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder().apply {
                registerTypeAdapter(DetailedOrderRaw::class.java, DetailedOrderDeserializer())
            }.create()
            val service = ServiceCreator.createService(gson, adapter, OrderApi::class.java)
            cache[key] = service

            service
        } else {
            // This branch runs only when the key is present; a present key mapped to null throws
            // IllegalStateException instead of building a new service.
            val service = cache[key] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // The "detailed" argument goes with the id on every call, and unwrap yields the raw order
        // that the mapping below reads.
        val order = service.getOrder(id, "detailed").unwrap()

        // version is parsed as an Int and falls back to 0, so "7" gives 7 while null or "7a" gives
        // 0. branch and branchSettings both come from the first branchRaw entry whose status is
        // "active", looked up twice, and first throws NoSuchElementException when no branch is
        // active. A fee with a null feeType gets "" as its type.
        return DetailedOrderWithLines(
            id = order.id,
            version = order.version?.toIntOrNull() ?: 0,
            account = order.account.toStoreDetail(),
            branch = order.account.branchRaw.first { it.status == "active" }.toBranch(),
            branchSettings = order.account.branchRaw.first { it.status == "active" }.toBranch().branchSetting,
            deliveryAddressId = order.addressId,
            customerId = order.customerId,
            discount = order.discount,
            latitude = order.latitude,
            longitude = order.longitude,
            reference = order.reference,
            remark = order.remark,
            subtotal = order.subtotal,
            totalDiscount = order.totalDiscount,
            totalQuantity = order.totalQuantity,
            status = order.status,
            createdAt = order.createdAt,
            changeFor = order.changeFor,
            fees = order.fees.map { fees ->
                Fee(
                    feeType = fees.feeType ?: "",
                    amount = fees.amount
                )
            },
            lines = order.orderLines.map {
                // Each line goes through toDetailedOrderLine, which throws NullPointerException if
                // a line lacks createdAt, name, sku, status or product.
                it.toDetailedOrderLine()
            },
            cancelReason = order.cancelReason,
            paymentMethod = order.paymentMethod,
            autoCancelIn = order.autoCancelIn,
            autoCancelAt = order.autoCancelAt,
            orderType = order.orderType
        )
    }

    /**
     * This follows the same lazy service pattern under its own key, and the queries map is passed
     * unchanged to the endpoint.
     */
    override suspend fun fetchDetailedOrders(queries: Map<String, String>): List<DetailedOrder> {
        val service = if (!cache.containsKey("fetch_detailed_orders")) {
            val adapter   = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder().apply {
                // The registered type must match the List<DetailedOrderRaw> type Gson is asked to
                // parse. @JvmSuppressWildcards stops Kotlin from writing it as a wildcard list
                // type, which would not match the registration.
                registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards DetailedOrderRaw>>() {}.type, DetailedOrdersDeserializer())
            }.create()
            val service = ServiceCreator.createService(gson, adapter, OrderApi::class.java)

            cache["fetch_detailed_orders"] = service

            service
        } else {
            val service = cache["fetch_detailed_orders"] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // The mapping mirrors fetchDetailedOrder, including the version fallback to 0 and the
        // active-branch lookup that throws when no branch is active. No order lines are mapped,
        // and paymentMethod and the auto-cancel fields are not set.
        return service.getDetailedOrders(queries).unwrap().map { order: DetailedOrderRaw ->
            DetailedOrder(
                id = order.id,
                version = order.version?.toIntOrNull() ?: 0,
                account = order.account.toStoreDetail(),
                branch = order.account.branchRaw.first { it.status == "active" }.toBranch(),
                branchSetting = order.account.branchRaw.first { it.status == "active" }.toBranch().branchSetting,
                deliveryAddressId = order.addressId,
                customerId = order.customerId,
                discount = order.discount,
                latitude = order.latitude,
                longitude = order.longitude,
                reference = order.reference,
                remark = order.remark,
                subtotal = order.subtotal,
                totalDiscount = order.totalDiscount,
                totalQuantity = order.totalQuantity,
                status = order.status,
                createdAt = order.createdAt,
                changeFor = order.changeFor,
                fees = order.fees.map { fees ->
                    Fee(
                        feeType = fees.feeType ?: "",
                        amount = fees.amount
                    )
                },
                orderType = order.orderType,
                cancelReason = order.cancelReason
            )
        }
    }

    override suspend fun fetchMinifiedOrders(queries: Map<String, String>): List<MinifiedOrder> {
        val service = if (!cache.containsKey("fetch_minified_orders")) {
            val adapter   = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder().apply {
                // MinifiedOrdersDeserializer is registered for the minified list type, with the
                // same wildcard suppression as in fetchDetailedOrders.
                registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards MinifiedOrderRaw>>() {}.type, MinifiedOrdersDeserializer())
            }.create()
            val service = ServiceCreator.createService(gson, adapter, OrderApi::class.java)

            cache["fetch_minified_orders"] = service

            service
        } else {
            val service = cache["fetch_minified_orders"] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // companyLogo is null when the account has no logo. Unlike the detailed mappings, version
        // passes through unparsed and no branch lookup happens, so a missing active branch does
        // not fail here.
        return service.getMinifiedOrders(queries).unwrap().map { order: MinifiedOrderRaw ->
            val companyLogo = order.account.logo?.url

            MinifiedOrder(
                id = order.id,
                accountId = order.accountId,
                branchId = order.branchId,
                companyName = order.account.company,
                defaultLogoUrl = companyLogo,
                customerId = order.customerId,
                addressId = order.addressId,
                orderManifestId = order.orderManifestId,
                deliveryDate = order.deliveryDate,
                discount = order.discount,
                latitude = order.latitude,
                longitude = order.longitude,
                reference = order.reference,
                remark = order.remark,
                subtotal = order.subtotal,
                totalDiscount = order.totalDiscount,
                totalQuantity = order.totalQuantity,
                status = order.status,
                createdAt = order.createdAt,
                changeFor = order.changeFor,
                orderType = order.orderType,
                cancelReason = order.cancelReason,
                paymentMethod = order.paymentMethod,
                version = order.version,
                autoCancelAt = order.autoCancelAt,
                autoCancelIn = order.autoCancelIn
            )
        }
    }

    override suspend fun countOrders(queries: Map<String, String>): Int {
        val service = if (!cache.containsKey("fetch_orders_count")) {
            val adapter   = BindingHelper.withListener(option, ResultCallAdapterFactory())
            // No custom deserializer is used: a plain Gson converter factory is added to the
            // adapter, and the service is created from the adapter directly instead of through
            // ServiceCreator.
            val gson = GsonConverterFactory.create()
            adapter.addConverterFactory(gson)
            val service = adapter.create(OrderApi::class.java)

            cache["fetch_orders_count"] = service

            service
        } else {
            val service = cache["fetch_orders_count"] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // Only the count field of the unwrapped response is returned.
        return service.getOrderCount(queries).unwrap().count
    }

    /**
     * Null modifiers stay null rather than becoming an empty list. A null modifier code
     * becomes "", and an option price that parseDoubleOrNull cannot parse becomes 0.0.
     */
    private fun DetailedOrderLineRaw.toDetailedOrderLine(): DetailedOrderLine {
        val original = this

        // The !! operators make createdAt, name, sku, status and product required, and a null in
        // any of them aborts the whole fetchDetailedOrder call. Each modifier's min, max and code
        // map to extra1, extra2 and extra3.
        return DetailedOrderLine(
            id = original.id,
            accountId = original.accountId,
            cost = original.cost,
            createdAt = original.createdAt!!,
            discount = original.discount,
            name = original.name!!,
            orderId = original.orderId,
            productId = original.productId,
            quantity = original.quantity,
            remark = original.remark,
            retailPrice = original.retailPrice,
            sku = original.sku!!,
            status = original.status!!,
            subtotal = original.subtotal,
            unitName = original.unitName,
            product = ProductMapper.toProduct(original.product!!),
            modifiers = original.modifiers?.map { modifiers ->
                DetailedProduct(
                    productId = modifiers.id,
                    name = modifiers.name,
                    extra1 = modifiers.min,
                    extra2 = modifiers.max,
                    extra3 = modifiers.code ?: "",
                    options = modifiers.optionRaw.map { option ->
                        DetailedProduct.DetailedOption(
                            id = option.id,
                            name = option.name,
                            price = option.price.parseDoubleOrNull() ?: 0.0,
                            originalLinkedProductId = option.originalLinkedProduct,
                            productOptionId = option.productOptionId
                        )
                    }
                )
            }
        )
    }
}
