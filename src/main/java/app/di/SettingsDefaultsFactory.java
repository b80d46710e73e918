/*
 * Supplies the FirebaseMessaging object returned by AppBindingsModule.provideFirebaseMessaging,
 * which takes no inputs; a null result throws NullPointerException.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsDefaultsFactory implements Provider<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return Objects.requireNonNull(AppBindingsModule.Companion.provideFirebaseMessaging(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Holds one shared instance, created when this holder class is first used; sharing works because
  // the factory keeps no state.
  public static final class InstanceHolder {
    public static final SettingsDefaultsFactory INSTANCE = new SettingsDefaultsFactory();

    private InstanceHolder() {}
  }
}
