/*
 * Constant integer tables of three and thirteen values, in a class that its private constructor
 * keeps from being instantiated.
 */
package app.ucrop.listeners;

public final class ResourceIds {
    public static final int[] cropAttrIds = { 2130969828, 2130969829, 2130969830 };

    public static final int[] cropStyleAttrIds = {
            2130969831, 2130969832, 2130969833, 2130969834, 2130969835,
            2130969836, 2130969837, 2130969838, 2130969839, 2130969840,
            2130969841, 2130969842, 2130969843
    };

    private ResourceIds() {}
}
