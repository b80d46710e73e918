/*
 * Abstract base whose only concrete method, H, forwards to F; every other member is abstract and
 * left to subclasses. The members work on long values named instant, int field values, text with a
 * Locale, and ChronoPartials with int arrays. Some return DurationFields, and getType reports a
 * Joda DateTimeFieldType.
 */
package chrono;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;

public abstract class DateTimeField {

    /**
     * H passes its arguments to F unchanged, so a subclass overriding F changes H too, and one
     * overriding H can bypass F.
     */
    public long H(long instant, int value) {
        return this.F(instant, value);
    }

    public abstract long A(long instant);
    public abstract long B(long instant);
    public abstract long C(long instant);
    public abstract long D(long instant);
    public abstract long E(long instant);
    public abstract long F(long instant, int value);
    public abstract long G(long instant, String text, Locale locale);
    public abstract long a(long instant, int value);
    public abstract long b(long instant, long value);
    public abstract int c(long instant);
    public abstract String d(int fieldValue, Locale locale);
    public abstract String e(long instant, Locale locale);
    public abstract String f(ChronoPartial partial, Locale locale);
    public abstract String g(int fieldValue, Locale locale);
    public abstract String h(long instant, Locale locale);
    public abstract String i(ChronoPartial partial, Locale locale);
    public abstract DurationField j();
    public abstract DurationField k();
    public abstract int l(Locale locale);
    public abstract int m();
    public abstract int n(long instant);
    public abstract int o(ChronoPartial partial);
    public abstract int p(ChronoPartial partial, int[] values);
    public abstract int q();
    public abstract int r(ChronoPartial partial);
    public abstract int s(ChronoPartial partial, int[] values);
    public abstract String t();
    public abstract DurationField u();
    public abstract DateTimeFieldType getType();
    public abstract boolean w(long instant);
    public abstract boolean x();
    public abstract boolean y();
    public abstract long z(long instant);
}
