/*
 * Supplies a ReferenceDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideReferenceDao. Whether the DAO is reused is up to that module, and a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.db.ReferenceDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReferenceDaoFactory implements Provider<ReferenceDao> {
  public final Provider<Context> contextProvider;

  public ReferenceDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReferenceDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideReferenceDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
