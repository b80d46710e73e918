package kotlin.jvm.internal

import kotlin.Function as TypedFunction

/**
 * A TypedFunction that also reports how many arguments it takes.
 */
interface ArityFunction<R> : TypedFunction<R> {
    /**
     * The arity of the function: the number of arguments this function takes.
     */
    val arity: Int
}
