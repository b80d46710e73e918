package app.errorhandling;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.auth.AuthSession;
import app.auth.NetworkChecker;
import app.common.ActionsView;
import app.common.ActivityTracker;
import app.di.NetworkModule;
import app.navigation.AppNavigator;

/**
 * One Provider class serving five bindings: caseIndex chooses what get() builds from the one
 * delegate, and each call builds a new object. The NetworkModule constructor serves the HTTP
 * logging setting.
 */
public final class ErrorHandlerFactory implements Provider {
  public final Object delegate;
  public final int caseIndex;

  public ErrorHandlerFactory(Provider delegate, int caseIndex) {
    this.delegate = delegate;
    this.caseIndex = caseIndex;
  }

  /**
   * Used for the HTTP logging setting: here delegate holds a NetworkModule, not a Provider.
   */
  public ErrorHandlerFactory(NetworkModule module) {
    this.delegate = module;
    this.caseIndex = 4;
  }

  @Override
  public Object get() {
    switch (caseIndex) {
      case 0:
        return new MaintenanceModeHandler((ActionsView) ((Provider) delegate).get());

      case 1:
        return new AppNavigator((ActivityTracker) ((Provider) delegate).get());

      case 2:
        return new AuthSession((NetworkChecker) ((Provider) delegate).get());

      case 3:
        return new NetworkChecker((Context) ((Provider) delegate).get());

      // Any index outside 0 to 3 goes through the module, so delegate must then be a
      // NetworkModule.
      default:
        return Objects.requireNonNull(((NetworkModule) delegate).provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
