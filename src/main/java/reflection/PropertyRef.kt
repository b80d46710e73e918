/*
 * Property reference that can be read through get, its accessor, or invocation.
 */
package reflection

import kotlin.reflect.KProperty as PropertyBase

public interface PropertyRef<out V> : PropertyBase<V>, () -> V {
    public interface Getter<out V> : FunctionDescriptor<V>, () -> V
    public val accessor: Getter<V>
    public fun get(): V
}
