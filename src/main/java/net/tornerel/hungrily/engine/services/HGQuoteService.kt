/*
 * Supplies the token provider's current quote by running the quote load use case on each call and
 * returning its quote field, holding no cached value.
 */
package net.tornerel.hungrily.engine.services

import app.service.TokenProvider
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.hungrily.engine.core.remoteconfig.domain.LoadQuoteUseCase

@Singleton
class HGQuoteService @Inject constructor(
    private val loadQuoteUseCase: LoadQuoteUseCase,
) : TokenProvider {
    override suspend fun getCurrentQuote(): String {
        val resp = loadQuoteUseCase.execute(Unit)
        return resp.quote
    }
}
