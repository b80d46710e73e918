/*
 * Supplies a ScopeHolder from AppBindingsModule.provideScopeHolder; get delegates to the static
 * provideSubscriptionSettings, which callers can also use without an instance, and a null result
 * throws NullPointerException.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.errors.ScopeHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionSettingsFactory implements Provider<ScopeHolder> {
  @Override
  public ScopeHolder get() {
    return provideSubscriptionSettings();
  }

  public static ScopeHolder provideSubscriptionSettings() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideScopeHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Holds one shared instance, created when this holder class is first used, since the factory
  // keeps no state.
  public static final class InstanceHolder {
    public static final SubscriptionSettingsFactory INSTANCE = new SubscriptionSettingsFactory();

    private InstanceHolder() {}
  }
}
