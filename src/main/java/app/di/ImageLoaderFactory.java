/*
 * Supplies a Bounds from AppBindingsModule.provideBounds; get delegates to the static
 * provideImageLoader, which callers can also use without an instance, and a null result throws
 * NullPointerException.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.model3.Bounds;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ImageLoaderFactory implements Provider<Bounds> {
  @Override
  public Bounds get() {
    return provideImageLoader();
  }

  public static Bounds provideImageLoader() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideBounds(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
