/*
 * Fluent builder for k0_2 event messages on top of the f1_2 base builder. Every mutating method
 * runs the same steps in order: if the inherited flag o is set it calls m() and clears o, then
 * passes the inherited field n, cast to k0_2, and the new value to a static k0_2 method, and
 * finally returns this so calls can be chained. Read methods skip those steps and query n
 * directly. Nested items come either as ready f0_2 or o0_2 values or as ParamBuilder or
 * ValueBuilder objects whose k() result is cast before it is stored.
 */
package flags;

import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.o0_2;
import java.util.Collections;
import java.util.List;
import viewutil.DateUtils2;

public final class EventBuilder extends f1_2<k0_2, EventBuilder> {

    /**
     * Both constructors hand the result of k0_2.A1() to the f1_2 constructor, so a new builder
     * starts from that value.
     */
    private EventBuilder() {
        super(k0_2.A1());
    }

    /**
     * The guard runs before the k0_2 write and clears o right away, so m() runs once and later
     * mutators skip it until o becomes true again.
     */
    public final EventBuilder setEventTimeMicros(long eventTimeMicros) {
        if (o) {
            m();
            o = false;
        }
        k0_2.k0((k0_2) n, eventTimeMicros);
        return this;
    }

    /**
     * Clearing methods pass only n to k0_2 but still run the guard first, like every setter.
     */
    public final EventBuilder clearEventParams() {
        if (o) {
            m();
            o = false;
        }
        k0_2.T((k0_2) n);
        return this;
    }

    /**
     * The name goes to k0_2.t0 as given; this builder neither trims it nor checks it for null.
     */
    public final EventBuilder setEventName(String eventName) {
        if (o) {
            m();
            o = false;
        }
        k0_2.t0((k0_2) n, eventName);
        return this;
    }

    public final EventBuilder clearEventName() {
        if (o) {
            m();
            o = false;
        }
        k0_2.j0((k0_2) n);
        return this;
    }

    public final EventBuilder setEventId(long eventId) {
        if (o) {
            m();
            o = false;
        }
        k0_2.Y((k0_2) n, eventId);
        return this;
    }

    /**
     * No range check is done here, so zero or negative counts reach k0_2.w0 unchanged.
     */
    public final EventBuilder setEventCount(int count) {
        if (o) {
            m();
            o = false;
        }
        k0_2.w0((k0_2) n, count);
        return this;
    }

    public final EventBuilder setOrigin(String origin) {
        if (o) {
            m();
            o = false;
        }
        k0_2.J0((k0_2) n, origin);
        return this;
    }

    public final EventBuilder setStatus(int status) {
        if (o) {
            m();
            o = false;
        }
        k0_2.z0((k0_2) n, status);
        return this;
    }

    public final EventBuilder clearExtensions() {
        if (o) {
            m();
            o = false;
        }
        k0_2 event = (k0_2) this.n;
        int extensions = k0_2.zza;
        throw null;
    }

    public final EventBuilder setDomain(String domain) {
        if (o) {
            m();
            o = false;
        }
        k0_2.M((k0_2) n, domain);
        return this;
    }

    /**
     * Start time, end time and duration are set independently; nothing in this builder keeps
     * duration equal to end minus start.
     */
    public final EventBuilder setStartTime(long startTime) {
        if (o) {
            m();
            o = false;
        }
        k0_2.P((k0_2) n, startTime);
        return this;
    }

    public final EventBuilder setEndTime(long endTime) {
        if (o) {
            m();
            o = false;
        }
        k0_2.I((k0_2) n, endTime);
        return this;
    }

    public final EventBuilder setDuration(long duration) {
        if (o) {
            m();
            o = false;
        }
        k0_2.C0((k0_2) n, duration);
        return this;
    }

    /**
     * Calls k() on the ParamBuilder and casts the result to f0_2, which throws ClassCastException
     * for any other type; index i is not checked here and goes straight to k0_2.L.
     */
    public final EventBuilder setEventAt(int i, ParamBuilder eventAt) {
        if (o) {
            m();
            o = false;
        }
        k0_2.L((k0_2) n, i, (f0_2) eventAt.k());
        return this;
    }

    public final EventBuilder setCategory(String category) {
        if (o) {
            m();
            o = false;
        }
        k0_2.g0((k0_2) n, category);
        return this;
    }

    public final EventBuilder setLabel(String label) {
        if (o) {
            m();
            o = false;
        }
        k0_2.s0((k0_2) n, label);
        return this;
    }

    public final EventBuilder setAction(String action) {
        if (o) {
            m();
            o = false;
        }
        k0_2.c0((k0_2) n, action);
        return this;
    }

    public final EventBuilder setValueMicros(long valueMicros) {
        if (o) {
            m();
            o = false;
        }
        k0_2.P0((k0_2) n, valueMicros);
        return this;
    }

    public final EventBuilder setSource(String source) {
        if (o) {
            m();
            o = false;
        }
        k0_2.a0((k0_2) n, source);
        return this;
    }

    public final EventBuilder setEnabled(boolean enabled) {
        if (o) {
            m();
            o = false;
        }
        k0_2.U((k0_2) n, enabled);
        return this;
    }

    public final EventBuilder setReferrer(String referrer) {
        if (o) {
            m();
            o = false;
        }
        k0_2.I0((k0_2) n, referrer);
        return this;
    }

    public final EventBuilder clearReferrer() {
        if (o) {
            m();
            o = false;
        }
        k0_2.H0((k0_2) n);
        return this;
    }

    public final EventBuilder setSessionId(long sessionId) {
        if (o) {
            m();
            o = false;
        }
        k0_2.F0((k0_2) n, sessionId);
        return this;
    }

    /**
     * setEventTime and setEventTimeMicros call different k0_2 methods, D0 and k0, so the two
     * values are stored separately.
     */
    public final EventBuilder setEventTime(long eventTime) {
        if (o) {
            m();
            o = false;
        }
        k0_2.D0((k0_2) n, eventTime);
        return this;
    }

    /**
     * Getters skip the guard entirely, so reading never calls m() or changes o.
     */
    public final int getEventCount() {
        return ((k0_2) n).i1();
    }

    public final EventBuilder clearOrigin() {
        if (o) {
            m();
            o = false;
        }
        k0_2.i0((k0_2) n);
        return this;
    }

    /**
     * Unlike addAllCategories, which takes f0_2 values, this takes a plain String and hands it to
     * k0_2.S.
     */
    public final EventBuilder addCategory(String c) {
        if (o) {
            m();
            o = false;
        }
        k0_2.S((k0_2) n, c);
        return this;
    }

    /**
     * setCode passes a single int to k0_2.K, while addAllCodes passes a whole Iterable to k0_2.N.
     */
    public final EventBuilder setCode(int eventCode) {
        if (o) {
            m();
            o = false;
        }
        k0_2.K((k0_2) n, eventCode);
        return this;
    }

    public final EventBuilder setDebug(boolean debug) {
        if (o) {
            m();
            o = false;
        }
        k0_2.d0((k0_2) n, debug);
        return this;
    }

    /**
     * Timestamp and offset are separate long fields; this builder does not combine them into one
     * time.
     */
    public final EventBuilder setTimestamp(long l) {
        if (o) {
            m();
            o = false;
        }
        k0_2.B0((k0_2) n, l);
        return this;
    }

    /**
     * Size is an int here, unlike the long timestamp and offset setters around it; getSize reads
     * it back through n.m1().
     */
    public final EventBuilder setSize(int l) {
        if (o) {
            m();
            o = false;
        }
        k0_2.L0((k0_2) n, l);
        return this;
    }

    public final EventBuilder setOffset(long l) {
        if (o) {
            m();
            o = false;
        }
        k0_2.A0((k0_2) n, l);
        return this;
    }

    /**
     * Takes a ready o0_2 at index i; as with setEventAt, the index is not checked here.
     */
    public final EventBuilder setEventParam(int i, o0_2 p) {
        if (o) {
            m();
            o = false;
        }
        k0_2.x0((k0_2) n, i, p);
        return this;
    }

    public final EventBuilder setTag(String t) {
        if (o) {
            m();
            o = false;
        }
        k0_2.K0((k0_2) n, t);
        return this;
    }

    public final o0_2 getEventParam(int i) {
        return ((k0_2) n).B1(i);
    }

    public final String getEventName() {
        return ((k0_2) n).D1();
    }

    public final String getOrigin() {
        return ((k0_2) n).y();
    }

    public final String getDomain() {
        return ((k0_2) n).z();
    }

    /**
     * Collections.unmodifiableList gives a read-only view, so add or remove on the returned list
     * throws UnsupportedOperationException; use the add and clear methods to change the content.
     */
    public final List<f0_2> getCategoryList() {
        return Collections.unmodifiableList(((k0_2) n).G());
    }

    public final List<o0_2> getEventParamList() {
        return Collections.unmodifiableList(((k0_2) n).H());
    }

    public final int getSize() {
        return ((k0_2) n).m1();
    }

    public final long getTimestamp() {
        return ((k0_2) n).r1();
    }

    public final long getOffset() {
        return ((k0_2) n).v1();
    }

    public final f0_2 getEventAt(int i) {
        return ((k0_2) n).y1(i);
    }

    /**
     * The Iterable goes straight to k0_2.e0; this method does not iterate it or filter nulls
     * itself.
     */
    public final EventBuilder addAllEvents(Iterable<? extends d0_2> values) {
        if (o) {
            m();
            o = false;
        }
        k0_2.e0((k0_2) n, values);
        return this;
    }

    public final EventBuilder addAllCategories(Iterable<? extends f0_2> values) {
        if (o) {
            m();
            o = false;
        }
        k0_2.u0((k0_2) n, values);
        return this;
    }

    /**
     * Accepts any Iterable of Integer subtypes; elements are not inspected here, so null handling
     * is left to k0_2.N.
     */
    public final EventBuilder addAllCodes(Iterable<? extends Integer> values) {
        if (o) {
            m();
            o = false;
        }
        k0_2.N((k0_2) n, values);
        return this;
    }

    /**
     * Builds the f0_2 from the ParamBuilder's k() before the add; the cast fails with
     * ClassCastException if k() returns another type.
     */
    public final EventBuilder addEvent(ParamBuilder t) {
        if (o) {
            m();
            o = false;
        }
        k0_2.O((k0_2) n, (f0_2) t.k());
        return this;
    }

    /**
     * Ends in the same k0_2.y0 call as addParam; the only extra step is turning the ValueBuilder
     * into an o0_2 through k() and a cast.
     */
    public final EventBuilder addEventParam(ValueBuilder t) {
        if (o) {
            m();
            o = false;
        }
        k0_2.y0((k0_2) n, (o0_2) t.k());
        return this;
    }

    public final EventBuilder setDebugLabel(String debugLabel) {
        if (o) {
            m();
            o = false;
        }
        k0_2.N0((k0_2) n, debugLabel);
        return this;
    }

    /**
     * Use this when an o0_2 already exists; no k() step is needed.
     */
    public final EventBuilder addParam(o0_2 param) {
        if (o) {
            m();
            o = false;
        }
        k0_2.y0((k0_2) n, param);
        return this;
    }

    public final EventBuilder setDescription(String description) {
        if (o) {
            m();
            o = false;
        }
        k0_2.W((k0_2) n, description);
        return this;
    }

    public final EventBuilder clearDescription() {
        if (o) {
            m();
            o = false;
        }
        k0_2.X((k0_2) n);
        return this;
    }

    public final EventBuilder setNotes(String value) {
        if (o) {
            m();
            o = false;
        }
        k0_2.M0((k0_2) n, value);
        return this;
    }

    public final EventBuilder clearCategory() {
        if (o) {
            m();
            o = false;
        }
        k0_2.f0((k0_2) n);
        return this;
    }

    public final EventBuilder clearLabel() {
        if (o) {
            m();
            o = false;
        }
        k0_2.J((k0_2) n);
        return this;
    }


    /**
     * Locale text is passed as given, with no format check here.
     */
    public final EventBuilder setLocale(String value) {
        if (o) {
            m();
            o = false;
        }
        k0_2.O0((k0_2) n, value);
        return this;
    }

    public final EventBuilder clearLocale() {
        if (o) {
            m();
            o = false;
        }
        k0_2.v0((k0_2) n);
        return this;
    }

    /**
     * Any int is accepted; no range is enforced before k0_2.h0.
     */
    public final EventBuilder setPriority(int priority) {
        if (o) {
            m();
            o = false;
        }
        k0_2.h0((k0_2) n, priority);
        return this;
    }

    public final EventBuilder clearPriority() {
        if (o) {
            m();
            o = false;
        }
        k0_2.b0((k0_2) n);
        return this;
    }

    public final EventBuilder clearSize() {
        if (o) {
            m();
            o = false;
        }
        k0_2.V((k0_2) n);
        return this;
    }

    public final EventBuilder setVersion(int value) {
        if (o) {
            m();
            o = false;
        }
        k0_2.Z((k0_2) n, value);
        return this;
    }

    public final EventBuilder clearVersion() {
        if (o) {
            m();
            o = false;
        }
        k0_2.G0((k0_2) n);
        return this;
    }

    public final EventBuilder setUserId(long value) {
        if (o) {
            m();
            o = false;
        }
        k0_2.Q((k0_2) n, value);
        return this;
    }

    public final EventBuilder clearUserId() {
        if (o) {
            m();
            o = false;
        }
        k0_2.E0((k0_2) n);
        return this;
    }

    /**
     * Public counterpart of the private constructor; it starts from k0_2.A1() the same way.
     */
    public EventBuilder(DateUtils2 dateUtils) {
        super(k0_2.A1());
    }
}
