/*
 * Supplies an AddressDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideAddressDao. Whether the DAO is reused is up to that module, and a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import address.AddressDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PreferenceStoreFactory implements Provider<AddressDao> {
  public final Provider<Context> contextProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideAddressDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
