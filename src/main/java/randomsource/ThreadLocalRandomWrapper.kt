/*
 * Draws come from the java.util.Random that its own RandomImplStorage returns on each access.
 */
package randomsource

import java.util.Random

class ThreadLocalRandomWrapper : AbstractRandom() {

    private val implStorage: RandomImplStorage = RandomImplStorage()

    override val defaultRandom: Random
        get() = implStorage.get()
}
