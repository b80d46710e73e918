package advertisement;

import java.util.LinkedHashSet;

import viewutil.ViewUtilsKt;

public final class OrderedSets {
   public static LinkedHashSet newOrderedSet(Object radius) {
      // This runs first; if it throws, no set is created.
      ViewUtilsKt.throwOnFailure(radius);
      return new LinkedHashSet<>();
   }
}
