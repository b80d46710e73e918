package randomsource

import java.util.Random

/**
 * One java.util.Random per thread, made on the thread's first get().
 */
class RandomImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
