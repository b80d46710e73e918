/*
 * Creates empty insertion-ordered LinkedHashSets; the one-argument overload first rethrows any
 * failure held in a Kotlin Result argument.
 */
package advertisement;

import java.util.LinkedHashSet;

import kotlin.ResultKt;

public final class OrderedSets {
   public static LinkedHashSet newOrderedSet(Object radius) {
      ResultKt.throwOnFailure(radius);
      return new LinkedHashSet<>();
   }

   public static <T> LinkedHashSet<T> newOrderedSet() {
      return new LinkedHashSet<>();
   }
}
