/*
 * At class load, builds an array indexed by AdLocationUI ordinal that gives the five listed
 * constants case numbers 1 to 5.
 */
package com.lorlerex.common.ui;

import com.lorlerex.common.data.models.AdLocationUI;

// Ordinal lookup table for switches over AdLocationUI.
public abstract class AdLocationMapping {
    /**
     * Constants that are not listed, such as DoNothing, keep 0, which selects a switch's default
     * branch.
     */
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$AdLocationUI;

    static {
        int[] mapping = new int[AdLocationUI.values().length];
        try {
            // Each entry has its own try, so a constant missing from the enum only leaves its slot
            // at 0 and the class still loads.
            mapping[AdLocationUI.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdLocationUI.Live.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdLocationUI.TvGuide.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdLocationUI.Movies.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AdLocationUI.Hide.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$AdLocationUI = mapping;
    }
}
