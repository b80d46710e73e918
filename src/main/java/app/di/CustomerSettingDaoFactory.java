/*
 * Supplies a CustomerSettingDao by resolving a Context on every get call and passing it to
 * RepositoryModule.provideCustomerSettingDao. Whether that DAO is reused is decided by the module,
 * and a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.customer2.CustomerSettingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomerSettingDaoFactory implements Provider<CustomerSettingDao> {
  public final Provider<Context> contextProvider;

  public CustomerSettingDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerSettingDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideCustomerSettingDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
