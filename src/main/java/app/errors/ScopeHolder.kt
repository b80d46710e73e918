/*
 * Builds a coroutine scope from a context, Main by default, and a job the caller can cancel.
 */
package app.errors

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class ScopeHolder constructor(
    coroutineContext: CoroutineContext = Dispatchers.Main,
    val job: Job = SupervisorJob(),
) {

    /**
     * With the default SupervisorJob, one child's failure does not cancel its siblings.
     */
    val scope: CoroutineScope = CoroutineScope(coroutineContext + job)

}
