package platform

import kotlin.random.Random
import randomsource.ThreadLocalRandomWrapper

/**
 * Platform defaults; without ThreadLocalRandom support the default random is one per thread.
 */
open class PlatformDefaults {
    open fun defaultRandom(): Random = ThreadLocalRandomWrapper()
}
