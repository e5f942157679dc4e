/*
 * Holds the six colours of a switch, its thumb, track and track border in the checked and
 * unchecked states, and gives them value semantics. The constructor fixes checkedThumbColor and
 * uncheckedTrackColor to white. It takes the other four from its arguments or from built-in
 * defaults chosen by defaultsMask. equals, hashCode and toString all read the same six fields, so
 * two instances built from the same colours compare equal and hash alike.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.animation.c_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class HeartSwitchColors {

    /**
     * Each field is a packed Compose Color value stored as a long.
     */
    public final long checkedThumbColor;

    public final long checkedTrackColor;

    public final long checkedTrackBorderColor;

    public final long uncheckedThumbColor;

    public final long uncheckedTrackColor;

    public final long uncheckedTrackBorderColor;

    // A set bit in defaultsMask replaces the matching argument with its default colour.
    public HeartSwitchColors(long checkedTrackColor, long checkedTrackBorderColor, long uncheckedThumbColor,
                             long uncheckedTrackBorderColor, int defaultsMask) {
        Color.Companion companion = Color.Companion;
        // No parameter feeds this field or uncheckedTrackColor, so both are white whatever the
        // mask holds.
        this.checkedThumbColor = companion.getWhite_0d7_KjU();
        // Only bits 2, 4, 8 and 0x20 are tested, so bits 1 and 0x10 have no effect. For example, a
        // mask of 6 uses the defaults for both checked track colours and keeps the passed
        // uncheckedThumbColor and uncheckedTrackBorderColor.
        this.checkedTrackColor = (defaultsMask & 2) != 0 ? ColorKt.Color(4294930575L) : checkedTrackColor;
        this.checkedTrackBorderColor = (defaultsMask & 4) != 0 ? ColorKt.Color(4294921844L) : checkedTrackBorderColor;
        this.uncheckedThumbColor = (defaultsMask & 8) != 0 ? companion.getWhite_0d7_KjU() : uncheckedThumbColor;
        this.uncheckedTrackColor = companion.getWhite_0d7_KjU();
        this.uncheckedTrackBorderColor = (defaultsMask & 0x20) != 0 ? ColorKt.Color(4291940817L) : uncheckedTrackBorderColor;
    }

    @Override
    public final int hashCode() {
        // Starts from checkedThumbColor's hash times 31 and passes the running result and 31 to
        // c_2.f for each of the four middle fields. The last field's hash is added at the end
        // without another multiply. It uses the same six fields as equals, so equal objects hash
        // alike.
        int result = Color.hashCode_impl(checkedThumbColor) * 31;
        result = c_2.f(checkedTrackColor, result, 31);
        result = c_2.f(checkedTrackBorderColor, result, 31);
        result = c_2.f(uncheckedThumbColor, result, 31);
        result = c_2.f(uncheckedTrackColor, result, 31);
        return Color.hashCode_impl(uncheckedTrackBorderColor) + result;
    }

    @Override
    public final String toString() {
        // The output names every field in declaration order as name=colour and ends with a closing
        // parenthesis.
        StringBuilder builder = new StringBuilder("HeartSwitchColors(checkedThumbColor=");
        c_2.t(checkedThumbColor, ", checkedTrackColor=", builder);
        c_2.t(checkedTrackColor, ", checkedTrackBorderColor=", builder);
        c_2.t(checkedTrackBorderColor, ", uncheckedThumbColor=", builder);
        c_2.t(uncheckedThumbColor, ", uncheckedTrackColor=", builder);
        c_2.t(uncheckedTrackColor, ", uncheckedTrackBorderColor=", builder);
        return builder.append(Color.toString_impl(uncheckedTrackBorderColor)).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are compared in declaration order and the first mismatch returns false, so true
        // needs all six to match.
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeartSwitchColors)) {
            return false;
        }
        HeartSwitchColors other = (HeartSwitchColors) o;
        if (!Color.equals_impl0(checkedThumbColor, other.checkedThumbColor)) {
            return false;
        }
        if (!Color.equals_impl0(checkedTrackColor, other.checkedTrackColor)) {
            return false;
        }
        if (!Color.equals_impl0(checkedTrackBorderColor, other.checkedTrackBorderColor)) {
            return false;
        }
        if (!Color.equals_impl0(uncheckedThumbColor, other.uncheckedThumbColor)) {
            return false;
        }
        if (!Color.equals_impl0(uncheckedTrackColor, other.uncheckedTrackColor)) {
            return false;
        }
        if (!Color.equals_impl0(uncheckedTrackBorderColor, other.uncheckedTrackBorderColor)) {
            return false;
        }
        return true;
    }
}
