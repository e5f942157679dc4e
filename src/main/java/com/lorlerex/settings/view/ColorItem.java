/*
 * Immutable value pairing a color resource ID with a string resource ID for the color's name.
 * Equality and hashing both use the two ints, so two items built from the same pair are
 * interchangeable as map keys or list entries.
 */
package com.lorlerex.settings.view;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class ColorItem {

    @ColorRes
    public final int colorResource;

    @StringRes
    public final int colorNameResource;

    public ColorItem(@ColorRes int colorResource, @StringRes int colorNameResource) {
        this.colorResource = colorResource;
        this.colorNameResource = colorNameResource;
    }

    @NonNull
    @Override
    public String toString() {
        return "ColorItem(" +
                "colorResource=" + colorResource +
                ", colorNameResource=" + colorNameResource +
                ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ColorItem)) return false;
        ColorItem obj = (ColorItem) o;
        return colorResource == obj.colorResource &&
                colorNameResource == obj.colorNameResource;
    }

    @Override
    public int hashCode() {
        // Example: colorResource 2 and colorNameResource 5 give 2 * 31 + 5 = 67. Large IDs wrap on
        // int overflow.
        int hash = colorResource;
        hash = hash * 31 + colorNameResource;
        return hash;
    }
}
