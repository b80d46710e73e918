/*
 * Callable that wraps one of two fields of an h_2 in a ResultHolder: kind 0 picks source.d, any
 * other kind picks source.c.
 */
package flags;

import com.google.android.gms.internal.measurement.h_2;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final h_2 source;

    public ResultCallable(h_2 kind, int indx) {
        this.kind = indx;
        switch (indx) {
            case 0:
                this.source = kind;
                break;
            default:
                this.source = kind;
        }
    }

    @Override
    public final Object call() {
        // Fields of source are read when call() runs, not at construction.
        switch (this.kind) {
            case 0:
                return new ResultHolder(this.source.d);
            default:
                return new ResultHolder(this.source.c);
        }
    }
}
