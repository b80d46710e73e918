/*
 * Contract for category storage: fetch suspends and takes string parameters, get returns
 * categories synchronously, and @Throws declares the checked exceptions for Java callers.
 */
package category

import app.category2.Category
import java.text.ParseException
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface CategoryGateway {

    fun saveCategory(category: Category)

    @Throws(ParseException::class)
    suspend fun fetch(params: Map<String, String>): List<Category>

    fun clear()

    @Throws(TornerelDataNotAvailableException::class)
    fun get(): List<Category>
}
