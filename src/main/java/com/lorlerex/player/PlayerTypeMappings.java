/*
 * Fills an int table sized to PlayerType.values() once, when the class is initialized, with
 * position 1 holding 1 and position 0 holding 2, and stores it in the public static field. Each
 * write sits in its own try, so a NoSuchFieldError leaves only that slot at 0 instead of aborting
 * initialization.
 */
package com.lorlerex.player;

import com.lorlerex.common.PlayerType;
import com.lorlerex.player.view.composables.mobile.OptionType;

// Ordinal lookup tables for switches over PlayerType and OptionType.
public abstract class PlayerTypeMappings {
    public static final int[] $SwitchMap$com$lorlerex$common$PlayerType;

    static {
        // Both writes need at least two PlayerType constants; a shorter array throws
        // ArrayIndexOutOfBoundsException, which these handlers do not catch.
        int[] playerTypes = new int[PlayerType.values().length];
        try {
            playerTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerType type = PlayerType.BRIGHTCOVE;
            playerTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$PlayerType = playerTypes;
        int[] optionTypes = new int[OptionType.values().length];
        try {
            optionTypes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType type = OptionType.VIDEO;
            optionTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType type = OptionType.VIDEO;
            optionTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OptionType type = OptionType.VIDEO;
            optionTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
