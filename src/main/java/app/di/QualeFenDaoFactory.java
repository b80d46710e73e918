package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.qualefen.data.QualeFenDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class QualeFenDaoFactory implements Provider<QualeFenDao> {
  public final Provider<Context> contextProvider;

  public QualeFenDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QualeFenDao get() {
    // The QualeFenDao comes from RepositoryModule with the Context resolved on this call. A null
    // result throws NullPointerException.
    return Objects.requireNonNull(RepositoryModule.Companion.provideQualeFenDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
