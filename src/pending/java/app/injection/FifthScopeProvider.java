/*
 * Creates a new factory from the module's self field on each get call. Nothing is cached between
 * calls.
 */
package app.injection;

import javax.inject.Provider;

public class FifthScopeProvider implements Provider<Object> {
  public final AppModule appModule;

  public FifthScopeProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Object get() {
    return new AppModule.FifthScopeFactory(appModule.self, null);
  }
}
