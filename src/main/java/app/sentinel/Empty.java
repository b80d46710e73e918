/*
 * Provides one shared anonymous Empty instance as Empty.empty, which is implicitly public static
 * final.
 */
package app.sentinel;

public interface Empty {
  Empty empty = new Empty() {};
}
