/*
 * Six-parameter function type; unlike Function0 to Function5, it declares no invoke.
 */
package app.function

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
