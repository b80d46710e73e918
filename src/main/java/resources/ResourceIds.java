/*
 * Holds a fixed array of four resource attribute ids; the private constructor stops instantiation.
 */
package resources;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int[] attributeIds = {2130968941, 2130969026, 2130969339, 2130969482};
}
