/*
 * Supplies an ImageLoader by resolving a Context on every get call and handing it to
 * AppBindingsModule.provideImageLoader. Whether the loader is reused is up to that module, and a
 * null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.image.ImageLoader;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CrashReporterFactory implements Provider<ImageLoader> {
  public final Provider<Context> contextProvider;

  public CrashReporterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideImageLoader(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
