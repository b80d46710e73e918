/*
 * Acts as a raw Provider with two variants fixed by the constructor: variant 0 asks a
 * NetworkModule for its production client, variant 1 builds a new FirebaseTornerelAnalytics. The
 * same four provider fields feed both, but hold different types per variant, and get casts them to
 * match, so a mismatch surfaces as ClassCastException at get time. All providers are resolved anew
 * on each call.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import api.HttpLoggerSetting;
import app.auth.AuthHelper;
import app.config.AppConfig;
import app.errors.ScopeHolder;
import app.eventbus.EventRegistry;
import app.lifecycle2.ActivityTracker;
import app.service.BooleanFlagStore;
import net.tornerel.hungrily.tools.hooks.FirebaseTornerelAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FirebaseTornerelAnalyticsFactory implements Provider {
  // 0 builds an ApiClient through the module, 1 builds FirebaseTornerelAnalytics
  public final int variant;

  // NetworkModule for variant 0, Provider<ActivityTracker> for variant 1
  public final Object moduleOrLifecycleProvider;

  // Typed as Provider<Context> because both variants read a Context from it.
  public final Provider<Context> contextProvider;

  public final Provider configProvider;

  public final Provider authProvider;

  public final Provider analyticsProvider;

  // Variant 0: the providers must yield Context, AppConfig, AuthHelper and HttpLoggerSetting, in
  // the order they are passed to provideProductionClient.
  public FirebaseTornerelAnalyticsFactory(NetworkModule module, Provider contextProvider,
      Provider configProvider, Provider authProvider, Provider analyticsProvider) {
    this.variant = 0;
    this.moduleOrLifecycleProvider = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    switch (variant) {
      case 0:
        {
          // The stored module instance is called directly; a null client throws
          // NullPointerException.
          api.NetworkModule client = ((NetworkModule) moduleOrLifecycleProvider).provideProductionClient(contextProvider.get(), (AppConfig) configProvider.get(), (AuthHelper) authProvider.get(), (HttpLoggerSetting) analyticsProvider.get());
          return Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
        }
      default:
        {
          Context context = contextProvider.get();
          BooleanFlagStore config = (BooleanFlagStore) configProvider.get();
          ScopeHolder auth = (ScopeHolder) authProvider.get();
          EventRegistry dispatcher = (EventRegistry) analyticsProvider.get();
          // Here the shared slot holds a Provider, not a module, so it is resolved last like the
          // rest. A new FirebaseTornerelAnalytics is built on every call.
          ActivityTracker lifecycle = (ActivityTracker) ((Provider) moduleOrLifecycleProvider).get();
          return new FirebaseTornerelAnalytics(context, config, auth, dispatcher, lifecycle);
        }
    }
  }

  // Variant 1: configProvider supplies the BooleanFlagStore, authProvider the ScopeHolder and
  // analyticsProvider the EventRegistry, despite their names; lifecycleProvider goes into the
  // shared slot.
  public FirebaseTornerelAnalyticsFactory(Provider<Context> contextProvider,
      Provider<? extends BooleanFlagStore> configProvider, Provider<ScopeHolder> authProvider,
      Provider<EventRegistry> analyticsProvider, Provider<ActivityTracker> lifecycleProvider) {
    this.variant = 1;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
    this.moduleOrLifecycleProvider = lifecycleProvider;
  }
}
