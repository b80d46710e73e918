/*
 * Overrides PlatformDefaults so that each defaultRandom call returns a new
 * ThreadLocalRandomSource.
 */
package app.random

import kotlin.random.Random
import platform.PlatformDefaults
import random.ThreadLocalRandomSource

open class RandomProvider : PlatformDefaults() {
    override fun defaultRandom(): Random {
        return ThreadLocalRandomSource()
    }
}
