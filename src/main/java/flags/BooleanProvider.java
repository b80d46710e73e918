/*
 * Source of a boolean value with active and override status queries.
 */
package flags;

public interface BooleanProvider {
    boolean isActive();

    boolean isOverride();

    boolean getValue();
}
