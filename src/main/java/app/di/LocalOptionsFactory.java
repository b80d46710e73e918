/*
 * Supplies an IntProvider from RepositoryModule.provideIntProvider, which takes no inputs; a null
 * result throws NullPointerException.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.cache.IntProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LocalOptionsFactory implements Provider<IntProvider> {
  @Override
  public IntProvider get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideIntProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Holds one shared instance, created when this holder class is first used; sharing works because
  // the factory keeps no state.
  public static final class InstanceHolder {
    public static final LocalOptionsFactory INSTANCE = new LocalOptionsFactory();

    private InstanceHolder() {}
  }
}
