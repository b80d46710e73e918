/*
 * Abstract type with no fields or concrete code, so a concrete subclass must implement every
 * member. Most members return DurationField or DateTimeField objects. Others take a ChronoPartial
 * with a long or an int array, and two take several int values and return a long. The zone pair
 * works with Joda's DateTimeZone, and withZone returns another Chronology.
 */
package chrono;

import org.joda.time.DateTimeZone;

public abstract class Chronology {

    public abstract DurationField A();
    public abstract DateTimeField B();
    public abstract DateTimeField C();
    public abstract DurationField D();
    public abstract long E(ChronoPartial partial, long instant);
    public abstract void F(ChronoPartial partial, int[] values);
    public abstract DateTimeField G();
    public abstract DurationField H();
    public abstract DateTimeField I();
    public abstract DateTimeField J();
    public abstract DurationField K();
    public abstract Chronology L();
    public abstract Chronology withZone(DateTimeZone zone);
    public abstract DateTimeField N();
    public abstract DateTimeField O();
    public abstract DateTimeField P();
    public abstract DurationField Q();
    public abstract DurationField a();
    public abstract DateTimeField b();
    public abstract DateTimeField c();
    public abstract DateTimeField d();
    public abstract DateTimeField e();
    public abstract DateTimeField f();
    public abstract DateTimeField g();
    public abstract DurationField h();
    public abstract DateTimeField i();
    public abstract DurationField j();
    public abstract int[] k(ChronoPartial partial, long instant);
    public abstract long l(int year, int monthOfYear, int dayOfMonth, int millisOfDay);
    public abstract long m(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond);
    public abstract DateTimeZone getZone();
    public abstract DateTimeField o();
    public abstract DurationField p();
    public abstract DateTimeField q();
    public abstract DateTimeField r();
    public abstract DurationField s();
    public abstract DurationField t();

    /**
     * Redeclaring toString as abstract removes Object's default, so each concrete subclass has to
     * supply its own text.
     */
    @Override
    public abstract String toString();
    public abstract DateTimeField u();
    public abstract DateTimeField v();
    public abstract DateTimeField w();
    public abstract DateTimeField x();
    public abstract DurationField y();
    public abstract DateTimeField z();
}
