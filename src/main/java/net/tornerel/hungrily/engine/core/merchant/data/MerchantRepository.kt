/*
 * Reads and writes merchants across a local Room database and a remote accounts API. Local reads
 * take merchant rows from merchantDao and build each Merchant by adding its active ordering
 * periods (menuDao), a delivery estimate (orderDao) and the injected QualeFenSource. Remote calls
 * create one AccountsApi service per operation key, keep it in the inherited cache map, and map
 * the unwrapped accounts to merchants using the response's service period as location.
 * saveMerchants goes the other way, splitting merchants into preparation-time, merchant and
 * ordering-period rows. Most reads throw TornerelDataNotAvailableException on an empty result
 * instead of returning an empty list.
 */
package net.tornerel.hungrily.engine.core.merchant.data

import account2.AccountsApi
import address.BindingHelper
import address.GsonFactory
import address.ServiceCreator
import androidx.sqlite.db.SimpleSQLiteQuery
import api.NetworkModule
import app.merchant2.DeliveryEstimate
import app.merchant2.EmptyDeliveryEstimate
import app.merchant2.OrderingPeriod
import app.merchant2.QualeFenSource
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.toLocationModel
import app.network.toMerchant
import app.network.toMerchantWithHours
import app.network.unwrap
import app.ordering.MerchantDB
import app.ordering.OrderingPeriodEntity
import app.ordering.PreparationTime
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import merchant.data.MerchantGateway
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.location.AreaNotServiceableException
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase

/**
 * Singleton scope means the services kept in the inherited cache are shared by all callers that
 * get this instance.
 */
@Singleton
class MerchantRepository @Inject constructor(
    private val merchantDatabase: MerchantDatabase,
    private val qualeFenHandler: QualeFenSource,
    private val option: NetworkModule
) : ResultCache(), MerchantGateway {
    override fun getMerchantById(merchantId: Int): Merchant {
        return try {
            // Reads every stored merchant and keeps the first whose accountId matches. Any
            // exception in the block, including one from loading branches or location, is rethrown
            // as TornerelDataNotAvailableException.
            merchantDatabase.merchantDao.get().first { it.accountId == merchantId }.let {
                // Branches and delivery estimate come from separate DAOs, keyed by this row's
                // accountId and branchId.
                it.toMerchant(loadBranches(it.accountId), loadLocation(it.accountId, it.branchId), qualeFenHandler)
            }
        } catch (e: Exception) {
            throw TornerelDataNotAvailableException("No merchant found")
        }
    }

    fun loadBranches(accountId: Int): List<OrderingPeriod> = merchantDatabase.menuDao.getActiveOrderingPeriods(accountId).map {
        it.toOrderingPeriod()
    }

    /**
     * Never returns null: when no preparation-time row exists for the pair, an
     * EmptyDeliveryEstimate is returned instead.
     */
    fun loadLocation(accountId: Int, branchId: Int): DeliveryEstimate = merchantDatabase.orderDao
        .getPreparationTime(accountId, branchId)?.toDeliveryEstimate() ?: EmptyDeliveryEstimate()

    override suspend fun searchMerchants(params: Map<String, String>): List<Merchant> {
        // The service is created once, on the first call, and reused after that. A key that is
        // present but maps to null raises IllegalStateException rather than rebuilding the
        // service.
        val service = if (!cache.containsKey(FETCH_MERCHANTS)) {
            ServiceCreator.createService(
                GsonFactory.createGson(), BindingHelper.withListener(option, ResultCallAdapterFactory()),
                AccountsApi::class.java
            ).also {
                cache[FETCH_MERCHANTS] = it
            }
        } else {
            if (cache[FETCH_MERCHANTS] != null) {
                cache[FETCH_MERCHANTS] as AccountsApi
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }
        val payload = service.listAccounts(params).unwrap()
        // The status check comes before the empty check, so an "inactive" service period throws
        // AreaNotServiceableException even when accounts were returned.
        if (payload.servicePeriodRaw.serviceStatus.contentEquals("inactive")) {
            throw AreaNotServiceableException()
        } else if (payload.accountRaw.isEmpty()) {
            throw TornerelDataNotAvailableException("No merchants found")
        }
        return payload.accountRaw.map {
            // Every merchant gets the same location model, built from the response's single
            // service period.
            it.toMerchantWithHours(payload.servicePeriodRaw.toLocationModel(), qualeFenHandler)
        }
    }

    override fun clear() {
        // clearAllTables empties every table in the merchant database, not just the merchant
        // table.
        merchantDatabase.clearAllTables()
    }

    override suspend fun countMerchants(params: Map<String, String>): Int {
        // Uses its own cache key, so the counting service is a separate instance from the one
        // searchMerchants uses.
        val service = if (!cache.containsKey(FETCH_COUNT)) {
            ServiceCreator.createService(
                GsonFactory.createGson(), BindingHelper.withListener(option, ResultCallAdapterFactory()),
                AccountsApi::class.java
            ).also {
                cache[FETCH_COUNT] = it
            }
        } else {
            if (cache[FETCH_COUNT] != null) {
                cache[FETCH_COUNT] as AccountsApi
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }
        val payload = service.countAccounts(params).unwrap()
        // No emptiness check here: a count of zero is returned as is.
        return payload.count
    }

    override fun getMerchantByKey(name: String): Merchant {
        return try {
            // Exact match on accountName; if several rows share the name, the first one returned
            // by the DAO wins.
            merchantDatabase.merchantDao.get().first { it.accountName == name }.let {
                it.toMerchant(loadBranches(it.accountId), loadLocation(it.accountId, it.branchId), qualeFenHandler)
            }
        } catch (e: Exception) {
            throw TornerelDataNotAvailableException("No merchant found")
        }
    }

    override fun get(): List<Merchant> {
        return merchantDatabase.merchantDao.get().map {
            it.toMerchant(loadBranches(it.accountId), loadLocation(it.accountId, it.branchId), qualeFenHandler)
        }.also { merchants ->
            if (merchants.isEmpty()) throw TornerelDataNotAvailableException("No merchants found")
        }
    }

    /**
     * Works on the getInactive subset, the same rows that invalidate deletes.
     */
    override fun loadMerchants() = merchantDatabase.merchantDao.getInactive()
        .map {
            it.toMerchant(loadBranches(it.accountId), loadLocation(it.accountId, it.branchId), qualeFenHandler)
        }.also {
            if (it.isEmpty()) throw TornerelDataNotAvailableException("No accounts")
        }

    override fun invalidate() {
        merchantDatabase.merchantDao.deleteInactive()
    }

    override fun searchByKeyword(keyword: String): List<Merchant> {
        // These two arguments fill the two MATCH placeholders in the FTS subqueries. The LIKE
        // arguments that fold appends follow them, in placeholder order.
        val args = mutableListOf<Any>("*{$keyword}*", "*{$keyword}*")
        return merchantDatabase.cartDao
            .runRawQuery(SimpleSQLiteQuery(
                """
            SELECT DISTINCT account_id,
                branch_id,
                company,
                account_name,
                description short_description,
                cover_photo_url_default,
                cover_photo_url_large,
                cover_photo_url_medium,
                cover_photo_url_small,
                logo_photo_url_default,
                logo_photo_url_large,
                logo_photo_url_medium,
                logo_photo_url_small,
                city_id,
                branch_name,
                province_id,
                latitude, 
                longitude,
                support_address,
                support_number,
                status,
                launched_at,
                classification,
                classification_name,
                service_period
            FROM (SELECT * 
                FROM merchant 
                JOIN merchantFts 
                    ON merchant.company == merchantFts.company 
                WHERE merchantFts.company MATCH ? 
            UNION 
            SELECT * 
                FROM merchant 
                JOIN merchantFts 
                    ON merchant.classification == merchantFts.classification 
                WHERE merchantFts.classification MATCH ? 
            UNION 
            SELECT * 
            FROM merchant 
            JOIN merchantFts 
                ON merchant.company == merchantFts.company 
            WHERE""" + keyword.split(" ").withIndex().fold("") { acc, (i, token) ->
                    // After the first word, words shorter than three characters are skipped
                    val from = if (i > 0) token.length >= 3 else true
                    // Only tokens after the first that are kept get an AND before them. For "thai
                    // noodle", the clause becomes two LIKE pairs joined by AND, and args grows by
                    // four. For "ab cd efg", "cd" is dropped and acc passes through unchanged.
                    val prefix = if (i > 0 && from) "$acc AND" else acc
                    if (from) {
                        // Two arguments per kept token, one for the company LIKE and one for the
                        // classification LIKE.
                        args += "%$token%"
                        args += "%$token%"
                        "$prefix merchant.company LIKE ? OR merchant.classification LIKE ?"
                    } else acc
                } + """)
            """, args.toTypedArray()
            )).map { m ->
                m.toMerchant(loadBranches(m.accountId), loadLocation(m.accountId, m.branchId), qualeFenHandler)
            }.also {
                // An empty result, including the case where every subquery matches nothing, is
                // reported as an exception that carries the keyword.
                if (it.isEmpty()) throw TornerelDataNotAvailableException("No merchant found for keyword $keyword")
            }
    }

    override suspend fun findMerchant(params: Map<String, String>): Merchant {
        // Kept under its own cache key, apart from searchMerchants, even though both call
        // listAccounts.
        val service = if (!cache.containsKey(FETCH_MERCHANT_BY_ID)) {
            ServiceCreator.createService(
                GsonFactory.createGson(), BindingHelper.withListener(option, ResultCallAdapterFactory()),
                AccountsApi::class.java
            ).also {
                cache[FETCH_MERCHANT_BY_ID] = it
            }
        } else {
            if (cache[FETCH_MERCHANT_BY_ID] != null) {
                cache[FETCH_MERCHANT_BY_ID] as AccountsApi
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }
        val payload = service.listAccounts(params).unwrap()
        // Unlike searchMerchants, this does not check the service status. Only an empty account
        // list fails.
        if (payload.accountRaw.isEmpty()) {
            throw TornerelDataNotAvailableException("No merchant found")
        }
        // When the query returns several accounts, only the first becomes the result.
        return payload.accountRaw.first().toMerchantWithHours(payload.servicePeriodRaw.toLocationModel(), qualeFenHandler)
    }

    override fun saveMerchants(list: List<Merchant>) {
        val hours = list.map { it.orderingPeriods }.flatten().map {
            with(it) {
                // Every ordering period must have a non-null updatedAt. Otherwise the !! throws
                // before any row is written.
                OrderingPeriodEntity(id, accountId, branchId, day, isClosed, orderingStatus, status, orderingOpensAt, orderingClosesAt, storeOpensAt, storeClosesAt, updatedAt!!)
            }
        }
        val infoList = list.map { it.storeInfo }.map {
            with(it) {
                PreparationTime(id, minAmount, maxAmount, timeRange.min, timeRange.max)
            }
        }
        val accounts = mutableListOf<MerchantDB>().apply {
            list.forEach {
                with(it) {
                    // A formatter and a Gson are built for each merchant. createdDate is written
                    // as an ISO-style string in UTC with milliseconds and a literal Z.
                    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    val sdf = SimpleDateFormat(pattern).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    val gson = Gson()
                    add(MerchantDB(accountId, branchId, companyName, accountName, streetAddress, landmark,
                        openingTime?.defaultUrl, openingTime?.largeUrl, openingTime?.mediumUrl, openingTime?.smallUrl,
                        closingTime?.defaultUrl, closingTime?.largeUrl, closingTime?.mediumUrl, closingTime?.smallUrl,
                        cityId,  branchName, provinceId, location?.latitude, location?.longitude,
                        contactNumber, emailAddress, status, createdDate?.let { d -> sdf.format(d) },
                        gson.toJson(schedule.toClassificationModel()), schedule?.name,
                        gson.toJson(settings.toServicePeriodModel())
                    ))
                }
            }
        }
        // Rows are written in this order: preparation times, then merchants, then ordering
        // periods.
        merchantDatabase.run {
            orderDao.insertPreparationTimes(infoList)
            merchantDao.insert(accounts)
            menuDao.insertOrderingPeriods(hours)
        }
    }

    companion object {
        /**
         * The three keys keep a separate cached service for each remote operation.
         */
        const val FETCH_MERCHANTS = "fetch_merchants"
        const val FETCH_COUNT = "fetch_count"
        const val FETCH_MERCHANT_BY_ID = "fetch_merchant_by_id"
    }
}
