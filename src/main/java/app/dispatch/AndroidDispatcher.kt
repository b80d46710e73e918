/*
 * Sealed base type for dispatchers that both dispatch coroutines and schedule delays; Delay needs
 * the internal-API opt-in.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
sealed class AndroidDispatcher: CoroutineDispatcher(), Delay
