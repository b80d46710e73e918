/*
 * Value class for one batch of log requests that rejects a null list at construction; neither the
 * constructor nor a() copies the list.
 */
package datatransport.model;

import android.support.v4.media.c_2;

import androidx.annotation.NonNull;

import com.google.android.datatransport.cct.internal.h_2;
import com.google.android.datatransport.cct.internal.j_2;

import java.util.List;

public final class BatchedLogRequest extends h_2 {

    public BatchedLogRequest(List<j_2> logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        } else {
            this.logRequests = logRequests;
        }

    }

    @Override
    @NonNull
    public List<j_2> a() {
        return logRequests;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any h_2, not just this class, comparing lists through a(), so it can equal other
        // h_2 implementations.
        if (o instanceof h_2) {
            h_2 batchedLogRequest = (h_2) o;
            return logRequests.equals(batchedLogRequest.a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1000003;
        // XORing the list's hash into 1000003 keeps hashCode consistent with equals, which
        // compares only the list.
        h ^= logRequests.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return c_2.a("BatchedLogRequest{logRequests=").append(logRequests).append("}").toString();
    }

    public final List<j_2> logRequests;


}
