/*
 * Supplies an EventBroadcaster from ExtrasModule.provideEventBroadcaster, which takes no inputs; a
 * null result throws NullPointerException.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import searchaccount.EventBroadcaster;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EventBroadcasterFactory implements Provider<EventBroadcaster> {
  @Override
  public EventBroadcaster get() {
    return Objects.requireNonNull(ExtrasModule.Companion.provideEventBroadcaster(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Holds one shared instance, created when this holder class is first used; sharing works because
  // the factory keeps no state.
  public static final class InstanceHolder {
    public static final EventBroadcasterFactory INSTANCE = new EventBroadcasterFactory();

    private InstanceHolder() {}
  }
}
