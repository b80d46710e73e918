/*
 * Acts as a raw Provider that builds one of two objects, chosen by the constructor used: a network
 * client from a NetworkModule, or a new FirebaseTopicSubscription from six providers. The variant
 * is fixed at construction and get switches on it, casting every provider field to the type that
 * variant expects, so a provider of the wrong type fails with ClassCastException only when get
 * runs. Nothing is cached, so each get call resolves all providers again.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import api.HttpLoggerSetting;
import app.auth.AuthHelper;
import app.auth.AuthSession;
import app.config.AppConfig;
import app.errors.ScopeHolder;
import app.eventbus.EventRegistry;
import app.lifecycle2.ActivityTracker;
import app.service.BooleanFlagStore;
import app.settings.AppSettings;
import net.tornerel.hungrily.tools.hooks.FirebaseTopicSubscription;

/**
 * Uses the same two-variant scheme as FirebaseTornerelAnalyticsFactory. Each Provider field holds a
 * different type depending on which constructor ran.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FirebaseTopicSubscriptionFactory implements Provider {
  // 0 builds an ApiClient through the module, 1 builds FirebaseTopicSubscription
  public final int variant;

  // NetworkModule for variant 0, Provider<BooleanFlagStore> for variant 1
  public final Object moduleOrConfigProvider;

  public final Provider contextProvider;

  public final Provider analyticsProvider;

  public final Provider configProvider;

  public final Provider sessionProvider;

  public final Provider authProvider;

  // Variant 1: the field names do not follow the contents here, since contextProvider holds the
  // ActivityTracker, analyticsProvider the EventRegistry, configProvider the ScopeHolder,
  // sessionProvider the Context and authProvider the AppSettings.
  public FirebaseTopicSubscriptionFactory(Provider<ActivityTracker> contextProvider,
      Provider<EventRegistry> analyticsProvider, Provider<ScopeHolder> configProvider,
      Provider<Context> sessionProvider, Provider<AppSettings> authProvider,
      Provider<? extends BooleanFlagStore> lifecycleProvider) {
    this.variant = 1;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.moduleOrConfigProvider = lifecycleProvider;
  }

  @Override
  public Object get() {
    // Any value other than 0 takes the default branch; the constructors only ever set 0 or 1.
    switch (variant) {
      case 0:
        {
          // Goes through provideHungrilyClient, not provideProductionClient. A null result throws
          // NullPointerException.
          api.NetworkModule client = ((NetworkModule) moduleOrConfigProvider).provideHungrilyClient((Context) contextProvider.get(), (HttpLoggerSetting) analyticsProvider.get(), (AppConfig) configProvider.get(), (AuthSession) sessionProvider.get(), (AuthHelper) authProvider.get());
          return Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
        }
      default:
        {
          ActivityTracker tracker = (ActivityTracker) contextProvider.get();
          EventRegistry events = (EventRegistry) analyticsProvider.get();
          ScopeHolder scope = (ScopeHolder) configProvider.get();
          Context context = (Context) sessionProvider.get();
          AppSettings settings = (AppSettings) authProvider.get();
          // The BooleanFlagStore comes from the shared slot, which in this variant holds a
          // Provider rather than a module.
          BooleanFlagStore flags = (BooleanFlagStore) ((Provider) moduleOrConfigProvider).get();
          return new FirebaseTopicSubscription(tracker, events, scope, context, settings, flags);
        }
    }
  }

  // Variant 0: the providers must yield, in order, Context, HttpLoggerSetting, AppConfig,
  // AuthSession and AuthHelper, matching the casts in get.
  public FirebaseTopicSubscriptionFactory(NetworkModule module, Provider contextProvider,
      Provider analyticsProvider, Provider configProvider, Provider sessionProvider,
      Provider authProvider) {
    this.variant = 0;
    this.moduleOrConfigProvider = module;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
  }
}
