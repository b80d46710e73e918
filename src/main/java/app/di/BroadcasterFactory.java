/*
 * Supplies a search Broadcaster from HelperModule.provideBroadcaster, which takes no inputs, so
 * the factory holds no fields; a null result throws NullPointerException.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import search.Broadcaster;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BroadcasterFactory implements Provider<Broadcaster> {
  @Override
  public Broadcaster get() {
    return Objects.requireNonNull(HelperModule.Companion.provideBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Holds one shared instance, created when this holder class is first used; sharing works because
  // the factory has no state.
  public static final class InstanceHolder {
    public static final BroadcasterFactory INSTANCE = new BroadcasterFactory();

    private InstanceHolder() {}
  }
}
