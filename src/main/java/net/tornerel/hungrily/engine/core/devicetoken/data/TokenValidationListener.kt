package net.tornerel.hungrily.engine.core.devicetoken.data

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import session.SessionDataSource

/**
 * Once Firebase has deleted its token, the stored copy no longer names this device, so it is
 * cleared. A failed deletion keeps it.
 */
internal class TokenValidationListener(private val source: SessionDataSource) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            source.clearSession()
        }
    }
}
