/*
 * Builds a lookup table, sized to the number of OptionType constants, that maps a constant's
 * position to a small case number for switch statements; unset entries stay 0. Each assignment
 * sits in its own try block, so a missing enum constant leaves the rest of the table usable.
 */
package com.lorlerex.player.view.composables.mobile;

public abstract class OptionTypeSwitchMap {
    public static final int[] $SwitchMap$com$lorlerex$player$view$composables$mobile$OptionType;

    static {
        int[] map = new int[OptionType.values().length];
        try {
            OptionType type = OptionType.VIDEO;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType type = OptionType.VIDEO;
            map[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$player$view$composables$mobile$OptionType = map;
    }
}
