/*
 * Value class carrying the wait time, in milliseconds, that comes back for a log request; equals
 * matches any k_2 whose b() gives the same value.
 */
package datatransport.model;

import android.support.v4.media.c_2;

import com.google.android.datatransport.cct.internal.k_2;

public final class LogResponse extends k_2 {

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long b() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof k_2) {
            k_2 response = (k_2) o;
            return nextRequestWaitMillis == response.b();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        long value = nextRequestWaitMillis;
        // Folds the long into an int by XORing its high and low 32 bits; for a value of 1 that
        // gives 1, and 1000003 ^ 1 = 1000002.
        h ^= (int) (value ^ (value >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return c_2.a("LogResponse{nextRequestWaitMillis=").append(nextRequestWaitMillis).append("}").toString();
    }

    public final long nextRequestWaitMillis;


}
