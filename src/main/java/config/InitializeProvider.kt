/*
 * Implements InitializationService by running the injected InitializeUseCase once per initialize
 * call, passing Unit as its input and suspending until it finishes.
 */
package config

import app.service.InitializationService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.initialization.InitializeUseCase

class InitializeProvider @Inject constructor(
    private val initializeUseCase: InitializeUseCase
) : InitializationService {
    override suspend fun initialize() {
        initializeUseCase.execute(Unit)
    }
}
