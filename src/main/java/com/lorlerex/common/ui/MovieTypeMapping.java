/*
 * Ordinal-indexed table in which MOVIE maps to 1 and every other ItemType maps to 0, so a switch
 * over it separates movies from everything else.
 */
package com.lorlerex.common.ui;

import com.lorlerex.common.data.models.ItemType;

// Ordinal lookup table for switches that only distinguish movies.
public abstract class MovieTypeMapping {
    public static final int[] $SwitchMap$com$lorlerex$common$data$models$ItemType;

    static {
        int[] mapping = new int[ItemType.values().length];
        try {
            mapping[ItemType.MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$ItemType = mapping;
    }
}
