/*
 * Composable re-entry block shared by two screens: kind 0 re-runs MultipleChoiceKt.RadioOptions
 * and kind 1 re-runs ScheduleKt.ScheduleContent. Each constructor fixes kind and stores its
 * arguments in loosely typed fields. invoke casts them back to the types that constructor stored,
 * so what a field means depends on kind. Only the Composer comes from the caller, and both
 * branches set the lowest bit of changedFlags before updateChangedFlags.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.tvguide.ui.ScheduleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposeLambda implements Function2 {
    public final int kind;

    /**
     * An OptionItem for kind 0 and a SnapshotStateList for kind 1.
     */
    public final Parcelable option;

    /**
     * isMulti for kind 0, and the constructor's selected flag for kind 1.
     */
    public final boolean selected;

    /**
     * The Integer selected index for kind 0, and a SnapshotStateList for kind 1.
     */
    public final Object selectedState;

    /**
     * The Integer index for kind 0, and the dropdownMenuExpanded state for kind 1.
     */
    public final Object indexState;

    /**
     * The title string for kind 0, and the selectedText state for kind 1.
     */
    public final Object text;

    public final Modifier.Companion modifier;

    /**
     * onSelect and onDismissRequest for kind 0, and the constructor's onPrimary and onSecondary
     * for kind 1.
     */
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    /**
     * The options string array for kind 0, and the onSelect callback for kind 1.
     */
    public final Object extra;
    public final int changedFlags;

    public SwitchableComposeLambda(Modifier.Companion primary, OptionItem option, Integer selectedIndex, String title, boolean isMulti, Integer index,
                                   String[] options, Function1 onSelect, Function1 onDismissRequest, int changed) {
        this.kind = 0;
        this.modifier = primary;
        this.option = option;
        this.selectedState = selectedIndex;
        this.text = title;
        this.selected = isMulti;
        this.indexState = index;
        this.extra = options;
        this.onPrimary = onSelect;
        this.onSecondary = onDismissRequest;
        this.changedFlags = changed;
    }

    public SwitchableComposeLambda(SnapshotStateList option, boolean selected, SnapshotStateList snapshotStateList, MutableState dropdownMenuExpanded, MutableState selectedText, Modifier.Companion modifier, Function1 onPrimary, Function1 onSecondary, Function1 onSelect, int changedFlags) {
        this.kind = 1;
        this.option = option;
        this.selected = selected;
        this.selectedState = snapshotStateList;
        this.indexState = dropdownMenuExpanded;
        this.text = selectedText;
        this.modifier = modifier;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.extra = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // These casts hold only because the kind 0 constructor stored these exact types. A
                // mismatch would throw ClassCastException here rather than at construction.
                MultipleChoiceKt.RadioOptions(this.modifier, (OptionItem) this.option, (Integer) this.selectedState, (String) this.text, this.selected, (Integer) this.indexState, (String[]) this.extra, this.onPrimary, this.onSecondary, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;

            default:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Every kind other than 0 takes this branch, which relies on the types stored by
                // the kind 1 constructor.
                ScheduleKt.ScheduleContent((SnapshotStateList) this.option, this.selected, (SnapshotStateList) this.selectedState, (MutableState) this.indexState, (MutableState) this.text, this.modifier, this.onPrimary, this.onSecondary, (Function1) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
