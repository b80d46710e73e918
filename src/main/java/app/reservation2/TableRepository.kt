package app.reservation2

import app.catalog2.Product
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface TableRepository {
	suspend fun fetch(params: Map<String, String>): List<Product>
	/**
	 * Declared to throw TornerelDataNotAvailableException, so Java callers must handle it.
	 */
	@Throws(TornerelDataNotAvailableException::class)
	suspend fun getProduct(id: Int): Product
	suspend fun findProductBySku(accountId: Int, sku: String): Product
}
