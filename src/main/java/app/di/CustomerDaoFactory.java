/*
 * Supplies a CustomerDao by resolving a Context on every get call and handing it to
 * RepositoryModule.provideCustomerDao. Whether the DAO is reused is up to that module, and a null
 * result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.customer2.CustomerDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomerDaoFactory implements Provider<CustomerDao> {
  public final Provider<Context> contextProvider;

  public CustomerDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerDao get() {
    return Objects.requireNonNull(RepositoryModule.Companion.provideCustomerDao(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
