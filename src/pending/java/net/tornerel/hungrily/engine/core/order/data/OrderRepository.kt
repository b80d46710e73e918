package net.tornerel.hungrily.engine.core.order.data

import address.ServiceCreator
import address.withListener
import api.NetworkModule
import app.contract.OrderContract
import app.converter.JsonConverters
import app.factory.ProductMapper
import app.mapper.toBranch
import app.mapper.toBranchSetting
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
import app.text.parseIntOrNull
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Services are memoized per endpoint key in the inherited cache. The singleton therefore keeps one
 * configured service per key for its whole lifetime.
 */
@Singleton
open class OrderRepository @Inject constructor(
    private val option: NetworkModule
) : ResultCache(), OrderContract {

    /**
     * Loads one order together with its lines. The literal "detailed" is passed straight to
     * getOrder as its second argument.
     */
    override suspend fun fetchDetailedOrderById(id: Int): DetailedOrderWithLines {
        val key = "fetch_detailed_order_by_id"

        // Each endpoint's service is built once and then reused from the cache.
        val service = if (!cache.containsKey(key)) {
            val adapter = option.withListener(ResultCallAdapterFactory())
            val gson = GsonBuilder().apply {
                // This Gson has a deserializer registered for the single DetailedOrderRaw class,
                // which differs from the list endpoints' setup, so this key must not be shared
                // with them.
                registerTypeAdapter(DetailedOrderRaw::class.java, DetailedOrderDeserializer())
            }.create()
            val service = ServiceCreator.createService(gson, adapter, OrderApi::class.java)
            cache[key] = service

            service
        } else {
            // Reached only when the key exists. A stored null entry fails here with
            // IllegalStateException instead of failing on the cast.
            val service = cache[key] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        val order = unwrap(service.getOrder(id, "detailed"))

        // version falls back to 0 when missing or unparseable. Branch and its settings both come
        // from the first branch whose status is "active"; if there is none, first throws
        // NoSuchElementException and the whole call fails. A null fee type becomes "".
        return DetailedOrderWithLines(
            id = order.id,
            version = order.version?.parseIntOrNull() ?: 0,
            store = order.account.toStoreDetail(),
            branch = order.account.branches.first { it.status == "active" }.toBranch(),
            branchSetting = order.account.branches.first { it.status == "active" }.settings.toBranchSetting(),
            deliveryAddressId = order.deliveryAddressId,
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
            orderLines = order.orderLines.map {
                // Each line goes through toDetailedOrderLine, which applies the modifier and
                // option defaults.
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
     * Unlike the by-id result, DetailedOrder carries no order lines, auto-cancel fields or order
     * type.
     */
    override suspend fun fetchDetailedOrders(queries: Map<String, String>): List<DetailedOrder> {
        val service = if (!cache.containsKey("fetch_detailed_orders")) {
            val adapter   = option.withListener(ResultCallAdapterFactory())
            val gson = GsonBuilder().apply {
                // Gson matches a registered type adapter by exact Type, so
                // DetailedOrdersDeserializer applies only to the List<DetailedOrderRaw> response.
                registerTypeAdapter(object : TypeToken<List<DetailedOrderRaw>>() {}.type, DetailedOrdersDeserializer())
            }.create()
            val service = ServiceCreator.createService(gson, adapter, OrderApi::class.java)

            cache["fetch_detailed_orders"] = service

            service
        } else {
            val service = cache["fetch_detailed_orders"] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // The active-branch rule applies to each order, so a single order without an active branch
        // fails the whole list.
        return unwrap(service.getDetailedOrders(queries)).map { order: DetailedOrderRaw ->
            DetailedOrder(
                id = order.id,
                version = order.version?.parseIntOrNull() ?: 0,
                store = order.account.toStoreDetail(),
                branch = order.account.branches.first { it.status == "active" }.toBranch(),
                branchSetting = order.account.branches.first { it.status == "active" }.settings.toBranchSetting(),
                deliveryAddressId = order.deliveryAddressId,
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
                cancelReason = order.cancelReason,
                paymentMethod = order.paymentMethod
            )
        }
    }

    override suspend fun fetchMinifiedOrders(queries: Map<String, String>): List<MinifiedOrder> {
        val service = if (!cache.containsKey("fetch_minified_orders")) {
            val adapter   = option.withListener(ResultCallAdapterFactory())
            val gson = GsonBuilder().apply {
                registerTypeAdapter(object : TypeToken<List<MinifiedOrderRaw>>() {}.type, MinifiedOrdersDeserializer())
            }.create()
            val service = ServiceCreator.createService(gson, adapter, OrderApi::class.java)

            cache["fetch_minified_orders"] = service

            service
        } else {
            val service = cache["fetch_minified_orders"] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // A null branch on the account yields a null logo. version is passed through unparsed
        // here, without the 0 fallback the detailed mappings apply.
        return unwrap(service.getMinifiedOrders(queries)).map { order: MinifiedOrderRaw ->
            val companyLogo = order.account.branch?.logo

            MinifiedOrder(
                id = order.id,
                accountId = order.accountId,
                branchId = order.branchId,
                companyName = order.account.company,
                companyLogo = companyLogo,
                customerId = order.customerId,
                deliveryAddressId = order.deliveryAddressId,
                deliveryDate = order.deliveryDate,
                itemCount = order.itemCount,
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

    /**
     * The count response needs no custom deserializer. The service uses the shared JsonConverters
     * factory and is built from the adapter directly instead of through ServiceCreator.
     */
    override suspend fun fetchOrderCount(queries: Map<String, String>): Int {
        val service = if (!cache.containsKey("fetch_orders_count")) {
            val adapter   = option.withListener(ResultCallAdapterFactory())
            val gson = JsonConverters.create()
            adapter.addConverterFactory(gson)
            val service = adapter.create(OrderApi::class.java)

            cache["fetch_orders_count"] = service

            service
        } else {
            val service = cache["fetch_orders_count"] ?: throw IllegalStateException("Oops, service is null")

            service
        } as OrderApi

        // Only count is read from the unwrapped response.
        return unwrap(service.getOrderCount(queries)).count
    }

    /**
     * Null productModifiers stay null rather than becoming an empty list. A null modifier code
     * becomes "", and an option price that parseDoubleOrNull cannot parse becomes 0.0.
     */
    private fun DetailedOrderLineRaw.toDetailedOrderLine(): DetailedOrderLine {
        val original = this

        return DetailedOrderLine(
            id = original.id,
            accountId = original.accountId,
            cost = original.cost,
            createdAt = original.createdAt,
            discount = original.discount,
            name = original.name,
            orderId = original.orderId,
            productId = original.productId,
            quantity = original.quantity,
            remark = original.remark,
            retailPrice = original.retailPrice,
            sku = original.sku,
            status = original.status,
            subtotal = original.subtotal,
            unitName = original.unitName,
            product = ProductMapper.toProduct(original.product),
            productModifiers = original.productModifiers?.map { modifiers ->
                DetailedProduct(
                    productModifierId = modifiers.productModifierId,
                    name = modifiers.name,
                    minOptions = modifiers.minRequiredOptions,
                    maxOptions = modifiers.maxRequiredOptions,
                    code = modifiers.code ?: "",
                    options = modifiers.options.map { option ->
                        DetailedProduct.DetailedOption(
                            productOptionId = option.id,
                            name = option.name,
                            price = option.price.parseDoubleOrNull() ?: 0.0,
                            linkedProductId = option.originalLinkedProductId,
                            id = option.productOptionId
                        )
                    }
                )
            }
        )
    }
}
