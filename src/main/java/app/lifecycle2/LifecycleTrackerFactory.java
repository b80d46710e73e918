package app.lifecycle2;

import javax.inject.Provider;

/**
 * Takes no dependencies, so InstanceHolder.INSTANCE is shared. Each get() builds a new
 * ActivityTracker; the single instance comes from the DoubleCheck that wraps this provider.
 */
public final class LifecycleTrackerFactory implements Provider<ActivityTracker> {
  @Override
  public ActivityTracker get() {
    return new ActivityTracker();
  }

  public static final class InstanceHolder {
    public static final LifecycleTrackerFactory INSTANCE = new LifecycleTrackerFactory();

    private InstanceHolder() {}
  }
}
