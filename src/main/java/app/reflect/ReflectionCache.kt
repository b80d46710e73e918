/*
 * Shared singleton slot for one reflected get/set/clear method set, null until assigned.
 */
package app.reflect

import java.lang.reflect.Method

object ReflectionCache {
    class MethodSet(val getMethod: Method?, val setMethod: Method?, val clearMethod: Method?)
    val EMPTY = MethodSet(null, null, null)
    var methods:MethodSet? = null
}
