package app.di;

import java.util.Objects;

import javax.inject.Provider;

import app.callback.ResultCallback;
import net.tornerel.hungrily.tools.hooks.FirebaseTornerelAnalytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TelemetryFactory implements Provider<ResultCallback> {
  public final Provider<FirebaseTornerelAnalytics> analyticsProvider;

  public TelemetryFactory(Provider<FirebaseTornerelAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ResultCallback get() {
    // Each call resolves FirebaseTornerelAnalytics from its provider and wraps it as a ResultCallback
    // through AppBindingsModule. A null result throws NullPointerException.
    return Objects.requireNonNull(AppBindingsModule.Companion.provideResultCallback(analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
