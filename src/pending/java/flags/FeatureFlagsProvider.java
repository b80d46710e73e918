/*
 * Supplies a shared BooleanProvider: the constructor wraps a BooleanProviderSupplier in zzie and
 * passes it to DialogLauncher.memoize, and get() forwards to the result.
 */
package flags;

import com.google.android.gms.internal.measurement.zzie;
import viewutil.DialogLauncher;

public final class FeatureFlagsProvider implements Provider<BooleanProvider> {
    /**
     * Shared instance created once when the class initializes; the static isEnabled reads through
     * it.
     */
    public static final FeatureFlagsProvider INSTANCE = new FeatureFlagsProvider();
    public final Provider<BooleanProvider> delegate;

    public FeatureFlagsProvider() {
        BooleanProviderSupplier original = new BooleanProviderSupplier();
        final zzie<BooleanProvider> cached = new zzie(original);
        delegate = DialogLauncher.memoize(cached);
    }

    @Override
    public final BooleanProvider get() {
        return delegate.get();
    }

    public static boolean isEnabled() {
        INSTANCE.get().getValue();
        return true;

    }
}
