/*
 * Static helpers that fill in defaults and build locale and zone objects. chronologyOrDefault and
 * zoneOrDefault replace null with Joda's ISO chronology or the default zone. dateFormatSymbols
 * obtains DateFormatSymbols by reflection, with a constructor fallback. putZone adds a parsed zone
 * to a map the caller owns. The shared state is the volatile clock and an AtomicReference map that
 * starts out null.
 */
package chrono;

import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public class ChronologyUtils {

    public static volatile MillisProvider clock = new SystemMillisProvider();

    public static final AtomicReference<Map<String, DateTimeZone>> zoneCache = new AtomicReference<>();

    public static final long currentMillis() {
        return System.currentTimeMillis();
    }

    public static final Chronology chronologyOrDefault(Chronology chronology) {
        if (chronology == null) {
            chronology = ISOChronology.getInstance();
            return chronology;
        }
        return chronology;
    }

    public static final DateFormatSymbols dateFormatSymbols(Locale locale) {
        try {
            // getInstance(Locale) is found reflectively; any failure to find or call it falls back
            // to constructing DateFormatSymbols for the same locale.
            Method getInstance = DateFormatSymbols.class.getMethod("getInstance", Locale.class);
            Object result = getInstance.invoke(null, locale);
            return (DateFormatSymbols) result;
        } catch (Exception e) {
            return new DateFormatSymbols(locale);
        }
    }

    public static final DateTimeZone zoneOrDefault(DateTimeZone zone) {
        DateTimeZone temp = zone;
        return (zone == null) ? DateTimeZone.getDefault() : temp;
    }

    public static void putZone(Map<String, DateTimeZone> zoneMap, String key, String id) {
        try {
            // An unknown id makes forID throw; the exception is swallowed, and the map gets no
            // entry for key.
            DateTimeZone millisProvider = DateTimeZone.forID(id);
            zoneMap.put(key, millisProvider);
        } catch (RuntimeException ignored) {}
    }

    public interface MillisProvider {}

    public static class SystemMillisProvider implements ChronologyUtils.MillisProvider {}

}
