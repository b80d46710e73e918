/*
 * Supplies a MerchantDatabase by resolving a Context on every get call and handing it to
 * RepositoryModule.provideMerchantDatabase. Whether one database instance is shared across calls
 * is decided by that module, and a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MerchantDatabaseFactory implements Provider<MerchantDatabase> {
  public final Provider<Context> contextProvider;

  public MerchantDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MerchantDatabase get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideMerchantDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
