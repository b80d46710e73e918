/*
 * Supplies a Context for injection by resolving the Application from its provider on each get call
 * and passing it to AppBindingsModule.provideContext; a null result throws NullPointerException
 * instead of being returned.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApplicationContextFactory implements Provider<Context> {
  public final Provider<Application> applicationProvider;

  public ApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideContext(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
