/*
 * Supplies a LineItemDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideLineItemDao. Whether the DAO is reused is up to that module, and a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.cart2.LineItemDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LineItemDaoFactory implements Provider<LineItemDao> {
  public final Provider<Context> contextProvider;

  public LineItemDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LineItemDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideLineItemDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
