/*
 * Marker type whose only contract is ordering against other ChronoSpan values.
 */
package chrono;

public interface ChronoSpan extends Comparable<ChronoSpan> {}
