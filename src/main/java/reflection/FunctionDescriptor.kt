package reflection

import kotlin.reflect.KCallable as DescriptorBase

/**
 * Describes a function that can also be used as a Function returning R; R is covariant.
 */
public interface FunctionDescriptor<out R> : DescriptorBase<R>, Function<R> {
    /**
     * Returns `true` if this function is marked as 'inline'.
     */
    public val isInline: Boolean

    /**
     * Returns `true` if this function is an external function.
     */
    public val isExternal: Boolean

    /**
     * Returns `true` if this function is marked as 'operator'.
     */
    public val isOperator: Boolean

    /**
     * Returns `true` if this function is marked as 'infix'.
     */
    public val isInfix: Boolean

    override val isSuspend: Boolean
}
