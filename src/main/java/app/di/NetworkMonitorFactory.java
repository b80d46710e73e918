/*
 * Supplies AppSettings by resolving a Context on every get call and handing it to
 * AppBindingsModule.provideAppSettings. Whether the settings object is reused is up to that
 * module, and null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.settings.AppSettings;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkMonitorFactory implements Provider<AppSettings> {
  public final Provider<Context> contextProvider;

  public NetworkMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideAppSettings(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
