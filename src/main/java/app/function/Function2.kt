package app.function

/**
 * Contravariant parameters let a handler of wider argument types stand in.
 */
interface Function2<in P1, in P2, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2): R
}
