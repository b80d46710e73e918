/*
 * Holds the analytics connector provider and starts with a no-op logger and a no-op fallback sink,
 * then registers an AnalyticsConnectorCallback on the provider in its constructor.
 */
package app.crashlytics;

import app.analytics.AnalyticsConnector;
import app.component.DeferredProvider;
import app.events.FallbackSink;
import app.events.NoOpFallbackSink;
import app.inject.Provider;
import app.logging.AnalyticsLogger;
import app.logging.AnalyticsSubscriber;
import app.logging.NoOpAnalyticsLogger;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredConnector {
  public final Provider<AnalyticsConnector> analyticsProvider;
  public volatile AnalyticsLogger logger;

  /**
   * Must be accessed only while holding this object's monitor.
   */
  @GuardedBy("this")
  public final List<AnalyticsSubscriber> listeners = new ArrayList<>();

  public volatile FallbackSink fallbackSink = new NoOpFallbackSink();

  public AnalyticsDeferredConnector(Provider<AnalyticsConnector> analyticsProvider) {
    this.logger = new NoOpAnalyticsLogger();
    this.analyticsProvider = analyticsProvider;
    // The provider must be a DeferredProvider; any other type makes this cast throw
    // ClassCastException.
    AnalyticsConnectorCallback func = new AnalyticsConnectorCallback(this, 2);
    ((DeferredProvider) analyticsProvider).register(func);
  }
}
