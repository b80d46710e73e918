/*
 * Supplies a shared ValueProvider by wrapping a ValueProviderSupplier in zzie, passing that to
 * DialogLauncher.memoize, and forwarding get() to the returned provider.
 */
package flags;

import com.google.android.gms.internal.measurement.zzie;
import viewutil.DialogLauncher;

public final class ValueFlagsProvider implements Provider<ValueProvider> {
    /**
     * Shared instance created when the class initializes.
     */
    public static final ValueFlagsProvider INSTANCE = new ValueFlagsProvider();
    public final Provider<ValueProvider> delegate;

    public ValueFlagsProvider() {
        ValueProviderSupplier original = new ValueProviderSupplier();
        final zzie<ValueProvider> cached = new zzie(original);
        delegate = DialogLauncher.memoize(cached);
    }

    @Override
    public final ValueProvider get() {
        return delegate.get();
    }
}
