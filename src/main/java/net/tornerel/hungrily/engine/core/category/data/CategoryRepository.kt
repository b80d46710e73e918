/*
 * Fetches categories from a network service, turns them into domain Category objects with parsed
 * timestamps, and stores or reads them through a Room DAO. The network service is built on the
 * first fetch and kept in the inherited cache under one key, so later fetches reuse it. Saving
 * copies each Category field one to one into a CategoryDB row, and reading maps rows back,
 * treating an empty table as missing data.
 */
package net.tornerel.hungrily.engine.core.category.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.category.CategoryApi
import app.category.CategoryDB
import app.category.CategoryDao
import app.category.CategoryRaw
import app.category2.Category
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.reflect.typetoken.TypeToken
import category.CategoryGateway
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import mapper.toCategory
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

@Singleton
open class CategoryRepository @Inject constructor(private val dao: CategoryDao,
                                            private val option: NetworkModule) : ResultCache(), CategoryGateway {
    /**
     * Builds the service from the NetworkModule: an HTTP client with the result call adapter, and
     * a lenient Gson that reads any List<CategoryRaw> through CategoriesDeserializer, so responses
     * are taken from their "categories" field.
     */
    private suspend fun create(option : NetworkModule) : CategoryApi{
        val httpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
        val gson = GsonBuilder()
                .setLenient()
                .registerTypeAdapter(object : TypeToken<List<@JvmSuppressWildcards CategoryRaw>>(){}.type,
                        CategoriesDeserializer()).create()
        return ServiceCreator.createService(gson, httpClient, CategoryApi::class.java)
    }

    override suspend fun fetch(query: Map<String, String>): List<Category> {
        // Later calls reuse the stored service instead of building a new one.
        if (!cache.containsKey("fetch_categories")){
            cache["fetch_categories"] = create(option)
        } else {
            if (cache["fetch_categories"] == null){
                throw IllegalStateException("Oops, service is null")
            }
        }
        val service = cache["fetch_categories"] as CategoryApi
        val fetch_categories = service.fetchCategories(query)
        val data_result = fetch_categories.unwrap()
        val data_output = ArrayList<Category>(10)
        data_result.forEach { data: CategoryRaw ->
            Locale.getDefault().run {
                // Timestamps must have the form year-month-day, a literal 'T',
                // hours:minutes:seconds.milliseconds and a literal 'Z'. They are read as UTC
                // because the 'Z' is matched as text, not as a zone.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", this)
                format.timeZone = TimeZone.getTimeZone("UTC")
                // Each item keeps both the parsed Date and the original string for its created and
                // updated times.
                data_output.add(Category(id = data.id,
                        accountId = data.accountId,
                        banner = data.banner,
                        code = data.code,
                        createdAt = format.parse(data.createdAt)!!,
                        updatedAt = format.parse(data.updatedAt)!!,
                        createdAtRaw = data.createdAt,
                        updatedAtRaw = data.updatedAt,
                        description = data.description,
                        seq = data.seq,
                        name = data.name,
                        status = data.status,
                        thumbnail = data.thumbnail,
                        withProductCategories = data.withProductCategories))
            }
        }
        return data_output
    }

    /**
     * Copies every Category field, including both forms of the timestamps, into a CategoryDB row
     * for the DAO.
     */
    override fun saveCategory(data: Category) {
        dao.insert(CategoryDB(id = data.id,
                accountId = data.accountId,
                banner = data.banner,
                code = data.code,
                createdAt = data.createdAt,
                updatedAt = data.updatedAt,
                createdAtRaw = data.createdAtRaw,
                updatedAtRaw = data.updatedAtRaw,
                description = data.description,
                seq = data.seq,
                name = data.name,
                status = data.status,
                thumbnail = data.thumbnail,
                withProductCategories = data.withProductCategories))
    }

    override fun clear() {
        dao.clear()
    }

    /**
     * Returns only a non-empty list. Both a null and an empty result raise
     * TornerelDataNotAvailableException.
     */
    override fun get(): List<Category> {
        dao.get()?.run {
            if (isNotEmpty()){
                // Each row is converted with toCategory into a list sized to the row count.
                val output = ArrayList<Category>(size)
                forEach {
                    output.add(it.toCategory())
                }
                return output
            }
            throw TornerelDataNotAvailableException("No data")
        }
        throw TornerelDataNotAvailableException("No data")
    }
}
