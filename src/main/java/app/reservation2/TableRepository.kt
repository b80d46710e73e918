package app.reservation2

import app.catalog2.Product
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface TableRepository {
	suspend fun findTables(params: Map<String, String>): List<Product>
	/**
	 * Declared to throw TornerelDataNotAvailableException, so Java callers must handle it.
	 */
	@Throws(TornerelDataNotAvailableException::class)
	suspend fun findProductById(id: Int): Product
	suspend fun findProductByIdAndCode(id: Int, code: String): Product
}
