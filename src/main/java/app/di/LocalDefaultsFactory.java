/*
 * Supplies the ClockSource from RepositoryModule's companion through a provider with no
 * dependencies, so one shared instance in InstanceHolder serves every caller.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.service.ClockSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LocalDefaultsFactory implements Provider<ClockSource> {
  @Override
  public ClockSource get() {
    // A null from the module fails here with a NullPointerException instead of reaching whoever
    // asked for the clock.
    return Objects.requireNonNull(RepositoryModule.Companion.provideClockSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    public static final LocalDefaultsFactory INSTANCE = new LocalDefaultsFactory();

    private InstanceHolder() {}
  }
}
