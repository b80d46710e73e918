/*
 * Gives AbstractRandom the calling thread's ThreadLocalRandom, fetched again on every read of
 * defaultRandom.
 */
package random

import randomsource.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandom() {
    override val defaultRandom: Random get() {
        return ThreadLocalRandom.current()
    }
}
