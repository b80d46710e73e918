/*
 * Supplies an AppConfig by resolving a Context on every get call and handing it to
 * AppBindingsModule.provideAppConfig. Whether the config is reused is up to that module, and a
 * null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.config.AppConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigStoreFactory implements Provider<AppConfig> {
  public final Provider<Context> contextProvider;

  public ConfigStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfig get() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideAppConfig(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
