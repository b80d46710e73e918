package app.device

import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import tasks.TaskCompleteListener

internal class TokenCompletionListener<TResult>(private val continuation: Continuation<String>) : TaskCompleteListener {
    override fun onTaskComplete(task: Task<String>) {
        if (!task.m()) {
            val exception = TornerelDataNotAvailableException("Firebase token not found.")
            continuation.resumeWithException(exception)
        } else if (task.i().isNullOrBlank()) {
            val exception = TornerelDataNotAvailableException("Firebase token not found.")
            continuation.resumeWithException(exception)
        } else {
            continuation.resume(task.i()!!)
        }
    }
}
