/*
 * Store-hours gateway that reads and writes local rows through QualeFenDao and fetches the remote
 * list over the network. Local reads map StoreHoursDB rows to QualeFen via toRecord and throw
 * TornerelDataNotAvailableException when nothing matches, rather than returning empty or null.
 * save flattens a QualeFen into one row. fetchRemote builds the remote service once, keeps it in
 * the inherited cache map and converts each raw item by parsing its timestamp strings. fetchRemote
 * does not save what it fetches.
 */
package net.tornerel.hungrily.engine.core.qualefen.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.merchant2.QualeFen
import app.merchant2.QualeFenTimeRange
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.toRecord
import app.network.unwrap
import app.qualefen.data.QualeFenDao
import app.qualefen.data.StoreHoursDB
import app.qualefen.data.QualeFenRemoteApi
import app.storehours.StoreHoursGateway
import com.google.gson.GsonBuilder
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoreHoursRepository @Inject constructor(
    private val dao: QualeFenDao,
    private val option: NetworkModule
) : StoreHoursGateway, ResultCache() {
    /**
     * Copies each field across, splitting timeRange into its parsed start and end and their raw
     * strings, so both forms survive a round trip through the table.
     */
    override fun save(params: QualeFen) {
        dao.insert(
            StoreHoursDB(
                id = params.id,
                accountId = params.accountId,
                branchId = params.branchId,
                day = params.day,
                isClosed = params.isClosed,
                startTime = params.timeRange.start,
                endTime = params.timeRange.end,
                startTimeRaw = params.timeRange.startRaw,
                endTimeRaw = params.timeRange.endRaw,
                qualeFenStatus = params.storeHoursStatus,
                status = params.status,
                createdAt = params.createdAt,
                updatedAt = params.updatedAt,
                createdAtRaw = params.createdAtRaw,
                updatedAtRaw = params.updatedAtRaw
            )
        )
    }

    override fun getStoreHoursByAccount(accountId: Int): List<QualeFen> {
        val models =  dao.findActiveByAccount(accountId)
        // A null result and an empty list from the DAO are both reported as missing data.
        if(models.isNullOrEmpty()) throw TornerelDataNotAvailableException("No data")

        return models.map { qualeFenDb -> qualeFenDb.toRecord() }
    }

    override fun getStoreHoursByDay(accountId: Int, branchId: Int, day: String): QualeFen {
        // Looks up one row for the account, branch and day; when none matches, this throws instead
        // of returning null.
        val model =  dao.findByAccountBranchDay(
            accountId = accountId,
            branchId = branchId,
            day = day
        ) ?: throw TornerelDataNotAvailableException("No data")

        return model.toRecord()
    }

    override suspend fun fetchRemote(headers: Map<String, String>): List<QualeFen> {
        val service: QualeFenRemoteApi

        // The service instance is created once and reused from the cache afterwards
        if(!cache.containsKey("fetch_all_store_hours")){
            // First call: Gson that writes nulls and decodes the list type through
            // StoreHoursListDeserializer, plus a call adapter from ResultCallAdapterFactory bound
            // to option.
            service=  ServiceCreator.createService(
                with(GsonBuilder()) {
                    serializeNulls()
                    registerTypeAdapter(QualeFenRawListType().type, StoreHoursListDeserializer())
                    create()
                },
                BindingHelper.withListener(option, ResultCallAdapterFactory()),
                QualeFenRemoteApi::class.java
            )

            cache["fetch_all_store_hours"] = service
        } else {
            // The key exists but maps to null; this is treated as a broken cache state.
            service = if(cache["fetch_all_store_hours"] != null){
                cache["fetch_all_store_hours"] as QualeFenRemoteApi
            } else {
                throw IllegalStateException("Oops, service is null")
            }
        }

        val result = service.fetchStoreHours(params = headers)
        // unwrap yields the raw items. Each one becomes a QualeFen that keeps both the parsed Date
        // and the original string for every timestamp.
        return result.unwrap().map { raw ->
            // Timestamps arrive as ISO-8601 in UTC
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The pattern's 'Z' is a literal letter, not a zone, so UTC must be set here or times
            // would be read in the device zone. A string that does not match the pattern makes
            // parse throw ParseException out of fetchRemote.
            format.timeZone = TimeZone.getTimeZone("UTC")
            QualeFen(
                raw.id,
                raw.accountId,
                raw.branchId,
                raw.day,
                QualeFenTimeRange(
                    format.parse(raw.startTime)!!,
                    format.parse(raw.endTime)!!,
                    raw.startTime,
                    raw.endTime
                ),
                raw.qualeFenStatus,
                raw.status,
                format.parse(raw.createdAt)!!,
                format.parse(raw.updatedAt)!!,
                raw.createdAt,
                raw.updatedAt
            )
        }
    }

    override fun delete(accountId: Int) {
        dao.deleteByAccount(accountId)
    }

    /**
     * Returns every stored row as a QualeFen; an empty table throws rather than returning an empty
     * list.
     */
    override fun get(): List<QualeFen> {
        val models = dao.get()
        if(models.isNullOrEmpty()) throw TornerelDataNotAvailableException("No data")

        return models.map { qualeFenDb ->
            qualeFenDb.toRecord()
        }
    }
}
