/*
 * Bridges a completed Play services Task that carries a Firebase token into a suspended coroutine.
 * onComplete resumes the given continuation with the token, or with
 * TornerelDataNotAvailableException when the task failed or its result is null or blank.
 */
package app.device

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

internal class TokenCompletionListener<TResult>(private val continuation: Continuation<String>) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // Success is checked first because reading result on a failed Task throws; the task's own
        // exception is not passed on, and both failure cases carry the same message.
        if (!task.isSuccessful) {
            val exception = TornerelDataNotAvailableException("Firebase token not found.")
            continuation.resumeWithException(exception)
        } else if (task.result.isNullOrBlank()) {
            val exception = TornerelDataNotAvailableException("Firebase token not found.")
            continuation.resumeWithException(exception)
        } else {
            // The !! cannot fail, since isNullOrBlank has already ruled out null.
            continuation.resume(task.result!!)
        }
    }
}
