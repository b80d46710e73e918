/*
 * Provides category download by account. downloadCategoriesByAccountId wraps the account id in a
 * Param, runs the download use case and returns the categories it yields. Only that use case is
 * kept as a property. The other three constructor arguments are plain parameters and are not used
 * after construction.
 */
package net.tornerel.hungrily.engine.services

import app.category2.Category
import service.CategoryService
import category.CategoryListInteractor
import category.ClearCategoriesInteractor
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesByAccountUseCase
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesUseCase

class HGCategoryService @Inject constructor(
    getCategoriesByAccountUseCase: ClearCategoriesInteractor,
    getCategoriesUseCase: CategoryListInteractor,
    private val downloadCategoriesByAccountUseCase: DownloadCategoriesByAccountUseCase,
    downloadCategoriesUseCase: DownloadCategoriesUseCase
) : CategoryService {
    override suspend fun downloadCategoriesByAccountId(accountId: Int): List<Category> {
        return downloadCategoriesByAccountUseCase.run(DownloadCategoriesByAccountUseCase.Param(accountId)).categories
    }
}
