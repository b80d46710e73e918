/*
 * Seven-parameter function type that, like Function6, declares no invoke operator.
 */
package app.function

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R>
