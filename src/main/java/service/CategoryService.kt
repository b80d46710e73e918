/*
 * Suspending fetch of a merchant's categories by account id.
 */
package service

import app.category2.Category

interface CategoryService {
    suspend fun downloadCategoriesByAccountId(accountId: Int): List<Category>
}
