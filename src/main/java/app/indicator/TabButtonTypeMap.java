package app.indicator;

import net.raquezha.buttonindicator.ButtonIndicator;

// Maps each tab button type to its switch case number.
public final class TabButtonTypeMap {
    /**
     * Indexed by ordinal; an enum constant not set below keeps 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ButtonIndicator.TabButtonType.values().length];

    static {
        $EnumSwitchMapping$0[ButtonIndicator.TabButtonType.START.ordinal()] = 1;
        $EnumSwitchMapping$0[ButtonIndicator.TabButtonType.MIDDLE.ordinal()] = 2;
        $EnumSwitchMapping$0[ButtonIndicator.TabButtonType.END.ordinal()] = 3;
    }
}
