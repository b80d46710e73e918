/*
 * Each get call builds a fresh factory from the module's self field, and no instance is kept
 * between calls.
 */
package app.injection;

import javax.inject.Provider;

public class SixthScopeProvider implements Provider<Object> {
  public final AppModule appModule;

  public SixthScopeProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Object get() {
    return new AppModule.SixthScopeFactory(appModule.self, null);
  }
}
