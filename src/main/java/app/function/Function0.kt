package app.function

/**
 * A Function0 is a Function with 0 arguments.
 */
interface Function0<out R> : Function<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
