/*
 * Supplies a CategoryDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideCategoryDao. Whether the DAO is reused is up to that module, and a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.category.CategoryDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CacheDatabaseFactory implements Provider<CategoryDao> {
  public final Provider<Context> contextProvider;

  public CacheDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoryDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideCategoryDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
