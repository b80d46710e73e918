/*
 * Supplies a SessionDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideSessionDao. Whether the DAO is reused is up to that module, and a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.session2.SessionDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SessionDaoFactory implements Provider<SessionDao> {
  public final Provider<Context> contextProvider;

  public SessionDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideSessionDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
