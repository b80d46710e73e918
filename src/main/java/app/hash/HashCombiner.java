/*
 * Adds a type value to a list's hash, then multiplies, wrapping on int overflow.
 */
package app.hash;

import java.util.List;

public final class HashCombiner {

  public static int combineHash(List<?> objects, int type, int multiplier) {
    int hashCode = objects.hashCode();
    return (hashCode + type) * multiplier;
  }
}
