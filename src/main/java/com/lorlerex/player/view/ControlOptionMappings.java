/*
 * Builds three int tables when the class is initialized, each sized to its enum's values() and
 * filled position by position with case numbers. Every write sits in its own try, so a
 * NoSuchFieldError only leaves that slot at 0. The ControlOption table covers positions 0 to 12
 * and is stored in the public static field, and the DialogOption and OptionType tables are filled
 * the same way.
 */
package com.lorlerex.player.view;

import com.lorlerex.player.view.composables.DialogOption;
import com.lorlerex.player.view.composables.mobile.ControlOption;
import com.lorlerex.player.view.composables.mobile.OptionType;

// Ordinal lookup tables for switches over ControlOption, DialogOption and OptionType.
public abstract class ControlOptionMappings {
    public static final int[] $SwitchMap$com$lorlerex$player$view$composables$mobile$ControlOption;

    static {
        // Needs at least 13 ControlOption constants because writes reach index 12; an
        // ArrayIndexOutOfBoundsException is not caught by these handlers, so class initialization
        // would fail.
        int[] controlOptions = new int[ControlOption.values().length];
        try {
            controlOptions[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading ControlOption.LOCK is the step that can raise NoSuchFieldError; the value
            // itself is discarded.
            ControlOption option = ControlOption.LOCK;
            // Positions are not mapped in order: position 3 maps to 2 and position 2 maps to 12,
            // so a case number has to come from a table lookup, not from arithmetic.
            controlOptions[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[7] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[8] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[9] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[10] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[11] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[12] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[2] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ControlOption option = ControlOption.LOCK;
            controlOptions[5] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$player$view$composables$mobile$ControlOption = controlOptions;
        // Needs at least 3 DialogOption constants, since index 2 is written.
        int[] dialogOptions = new int[DialogOption.values().length];
        try {
            dialogOptions[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reads $VALUES only so that a missing-field failure lands in this handler.
            DialogOption[] options = DialogOption.$VALUES;
            dialogOptions[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DialogOption[] options = DialogOption.$VALUES;
            dialogOptions[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Positions 1, 0, 2 and 3 receive 1 to 4, so at least 4 OptionType constants are needed.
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
