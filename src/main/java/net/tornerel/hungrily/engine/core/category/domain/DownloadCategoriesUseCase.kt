/*
 * Downloads all active categories page by page, with no account filter, removes duplicates by
 * label and keeps only those with product categories. It then replaces the stored set with them.
 * run ignores its UnitValue argument and delegates to execute, which can also be called directly.
 */
package net.tornerel.hungrily.engine.core.category.domain

import app.category2.Category
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import category.CategoryGateway
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

// Download properly the categories
class DownloadCategoriesUseCase @Inject constructor(interactorHandler: RequestCallbacks,
                                                    private val gateway: CategoryGateway)
    : Interactor<DownloadCategoriesUseCase.Response, UnitValue>(interactorHandler){

    data class Response(val categories: List<Category>)

    override suspend fun run(param: UnitValue): Response {
        return execute()
    }

    suspend fun execute() : Response{
        // The page counter begins at 0 and is incremented before each request, so the first
        // request asks for page 1.
        var page = 0
        val output = linkedSetOf<Category>()
        // Keep requesting pages while a full page of 20 comes back
        do {
            // Pagination starts at page 1, filtered by active status only. A page that raises
            // TornerelDataNotAvailableException stops the loop; other errors propagate.
            val result = try {
                page += 1
                RequestParameterHelper().apply {
                    setStatus("active")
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
            // Two full pages followed by a page of 13 items give three requests and 53 items. An
            // empty page also stops the loop.
            output.addAll(result)
        } while (result.isNotEmpty() && result.size == 20)
        // Remove duplicates
        val idsIdentifier = HashSet<String>()
        val included = ArrayList<Category>()
        // Among items that share a label, only the first in arrival order is kept.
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
        // Both this check and the earlier one throw before clear runs, so stored categories
        // survive a download that yields nothing usable.
        if (available.isEmpty()) throw TornerelDataNotAvailableException("No categories")
        gateway.clear()
        available.forEach {
            gateway.saveCategory(it)
        }
        return Response(available)
    }
}
