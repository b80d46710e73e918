/*
 * Downloads every active category of one account page by page through the gateway. It then keeps
 * one category per label, and only those with product categories. The kept list replaces whatever
 * the gateway had stored and is returned.
 */
package net.tornerel.hungrily.engine.core.category.domain

import app.category2.Category
import app.request.RequestCallbacks
import category.CategoryGateway
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class DownloadCategoriesByAccountUseCase @Inject constructor(interactorHandler: RequestCallbacks,
                                                             private val gateway: CategoryGateway)
    : Interactor<DownloadCategoriesByAccountUseCase.Response, DownloadCategoriesByAccountUseCase.Param>(interactorHandler){

    data class Param(val accountId : Int)
    data class Response(val categories: List<Category>)

    override suspend fun run(param: Param): Response {
        /**
         * Starts at 0 so that the increment inside the try gives page 1 on the first request.
         */
        var page = 0
        /**
         * A linked set keeps arrival order across pages and drops entries that are equal to ones
         * already added.
         */
        val output = linkedSetOf<Category>()
        // Keep requesting pages while a full page of 20 comes back
        do {
            // Pages are numbered from 1. A TornerelDataNotAvailableException counts as an empty page
            // and ends the loop; any other exception aborts the download.
            val result = try {
                page += 1
                RequestParameterHelper().apply {
                    setStatus("active")
                    addParameter("account_id", param.accountId.toString())
                    setPage(page)
                }.run {
                    gateway.fetch(parameters)
                }
            } catch (e : Exception){
                if (e is TornerelDataNotAvailableException){
                    ArrayList()
                } else {
                    throw e
                }
            }
            // With pages of 20, 20 and 7 items, the loop makes three requests and collects 47
            // items. A page of exactly 20 always triggers one more request.
            output.addAll(result)
        } while (result.isNotEmpty() && result.size == 20)
        // Remove duplicates
        val idsIdentifier = HashSet<String>()
        val included = ArrayList<Category>()
        /**
         * The first category seen for each label wins; later ones with the same label are skipped.
         */
        output.toList().forEach { it ->
            if (idsIdentifier.add(it.label)) included.add(it)
        }
        if (included.isEmpty()) throw TornerelDataNotAvailableException(
            "No data found for type ${Category::class.java.simpleName}"
        )
        val available = ArrayList<Category>()
        included.forEach { category ->
            if (category.withProductCategories) available.add(category)
        }
        if (available.isEmpty()) throw TornerelDataNotAvailableException("No categories")
        /**
         * Clearing happens only after a non-empty result exists, so a failed or empty download
         * leaves the stored categories untouched.
         */
        gateway.clear()
        available.forEach {
            gateway.saveCategory(it)
        }
        return Response(available)
    }
}
