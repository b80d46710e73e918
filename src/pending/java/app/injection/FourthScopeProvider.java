/*
 * Each get call builds a fresh factory from the module's self field, and no instance is kept
 * between calls.
 */
package app.injection;

import javax.inject.Provider;

public class FourthScopeProvider implements Provider<Object> {
  public final AppModule appModule;

  public FourthScopeProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Object get() {
    return new AppModule.FourthScopeFactory(appModule.self, null);
  }
}
