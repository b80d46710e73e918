/*
 * Declares suspending catalog lookups: categories as ServiceableArea lists, optionally per branch,
 * and product searches as Barangay lists, optionally within one category.
 */
package app.service

import address4.Barangay
import address4.ServiceableArea

interface CatalogRepository {

    suspend fun getCategories(): List<ServiceableArea>

    suspend fun getCategoriesFor(branchId: Int): List<ServiceableArea>

    suspend fun searchProducts(query: String): List<Barangay>

    suspend fun searchProductsInCategory(categoryId: Int, query: String): List<Barangay>
}
