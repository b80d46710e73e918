/*
 * Implements ProductService as a thin adapter. Every method wraps its arguments in a request type
 * for one of four injected use cases, calls that use case, and returns the product or product list
 * from its result. The service keeps no state beyond those use cases, so calls are independent and
 * need no set order.
 */
package net.tornerel.hungrily.engine.services

import app.catalog2.Product
import app.hash.ProductSource
import app.hash.SelectedProduct
import app.service.ProductService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.addtocart.FetchSelectedProductUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsUseCase
import net.tornerel.hungrily.engine.core.product.domain.SearchProductsUseCase

class HGProductService @Inject constructor(val searchProductsUseCase: SearchProductsUseCase,
    val fetchProductUseCase: FetchProductUseCase,
    val fetchProductsUseCase: FetchProductsUseCase,
    val fetchSelectedProductUseCase: FetchSelectedProductUseCase
) : ProductService {



    override suspend fun fetchProducts(
        accountId: Int,
        limit: Long,
        offset: Long
    ): List<Product> {
        // Account-wide listing uses the AccountProductsRequest variant. fetchProductsByCategory
        // reuses the same use case with the category variant, so both page by limit and offset.
        val result = fetchProductsUseCase(FetchProductsUseCase.FetchProductsRequest.AccountProductsRequest(
            accountId = accountId,
            limit = limit,
            offset = offset
        ))
        return result.products
    }

    override suspend fun fetchProduct(productId: Int): Product {
        // ById and BySku are variants of one request type, so lookup by id and lookup by SKU share
        // one use case.
        val result = fetchProductUseCase(FetchProductUseCase.Request.ById(productId))
        return result.product
    }

    override suspend fun fetchSelectedProduct(source: ProductSource): SelectedProduct {
        // The ProductSource is passed unchanged inside Param. The result holds a SelectedProduct
        // rather than a catalog Product.
        val result = fetchSelectedProductUseCase(FetchSelectedProductUseCase.Param(source))
        return result.product
    }

    override suspend fun fetchProductsByCategory(
        accountId: Int,
        categoryId: Int,
        limit: Long,
        offset: Long
    ): List<Product> {
        val result = fetchProductsUseCase(FetchProductsUseCase.FetchProductsRequest.CategoryProductsRequest(
            categoryId = categoryId,
            accountId = accountId,
            limit = limit,
            offset = offset
        ))

        return result.products
    }

    override suspend fun fetchProductBySku(accountId: Int, sku: String): Product {
        // The account id goes into the request's id field, alongside the SKU.
        val result = fetchProductUseCase(FetchProductUseCase.Request.BySku(id = accountId, sku = sku))
        return result.product
    }

    override suspend fun searchProducts(
        accountId: Int,
        keyword: String,
        limit: Int
    ): List<Product> {
        val result = searchProductsUseCase(SearchProductsUseCase.SearchProductsRequest(
            accountId = accountId,
            keyword = keyword,
            page = limit
        ))
        return result.products
    }
}
