package randomsource

import kotlin.random.Random

/**
 * Adapts kotlin.random.Random to a java.util.Random supplied by subclasses.
 */
abstract class AbstractRandom : Random() {

    abstract val defaultRandom: java.util.Random

    // Keeps the upper bitCount bits of a random int; a bitCount of 0 yields 0.
    public override fun nextBits(bitCount: Int): Int =
        (defaultRandom.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    /**
     * Delegates directly instead of going through nextBits(32).
     */
    public override fun nextInt(): Int = defaultRandom.nextInt()
}
