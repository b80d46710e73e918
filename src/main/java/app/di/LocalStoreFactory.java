/*
 * Supplies a RecentSearchDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideRecentSearchDao. Whether the DAO is reused is up to that module, and a
 * null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.recentsearch2.RecentSearchDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LocalStoreFactory implements Provider<RecentSearchDao> {
  public final Provider<Context> contextProvider;

  public LocalStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentSearchDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideRecentSearchDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
