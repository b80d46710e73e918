/*
 * Checks that TokenCompletionListener resumes its continuation with the token from a successful
 * Task. It also checks that a failed task, a blank token or a null token resumes it with
 * TornerelDataNotAvailableException.
 */
package app.device

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TokenCompletionListenerTest {

    private fun resume(task: Task<String>): Result<String> {
        var result: Result<String>? = null
        TokenCompletionListener<String>(Continuation(EmptyCoroutineContext) { result = it }).onComplete(task)
        // The continuation stores its Result only if onComplete resumes it synchronously;
        // otherwise result stays null and !! throws.
        return result!!
    }

    @Test
    fun aTokenTaskResumesWithTheToken() {
        assertEquals("token-1", resume(Tasks.forResult("token-1")).getOrThrow())
    }

    @Test
    fun aFailedTaskOrABlankTokenIsDataNotAvailable() {
        // " " is whitespace only, so it counts as blank alongside the null result.
        listOf(Tasks.forException(IOException("SERVICE_NOT_AVAILABLE")), Tasks.forResult(" "), Tasks.forResult<String>(null))
            .forEach { assertTrue(resume(it).exceptionOrNull() is TornerelDataNotAvailableException) }
    }
}
