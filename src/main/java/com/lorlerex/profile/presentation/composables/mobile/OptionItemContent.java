/*
 * Stores every argument of one option-item composable call so Compose can run that call again when
 * its scope recomposes. Both constructors capture the same values and differ only in where value
 * and onValueChange sit in the parameter list. Each constructor fixes variant, and invoke uses it
 * to pick the field or the picker composable. invoke unboxes the composer, derives fresh change
 * flags and forwards all the stored values, which never change after construction.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.data.models.ui.ProfileItemUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;


public final class OptionItemContent implements Function2 {
    // Selects which option item composable invoke() renders
    public final int variant;
    public final Modifier modifier;
    public final ProfileItemUI profileItem;
    public final OptionItem optionItem;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final String value;
    public final Function1 onDismiss;
    public final Function1 onConfirm;
    public final Function3 content;
    /**
     * Change flags of the original call; invoke sets bit 0 on them before each re-run.
     */
    public final int changedFlags;

    /**
     * Builds the field form: the variant is 0, so invoke calls OptionItemField.
     */
    public OptionItemContent(Modifier modifier, ProfileItemUI profileItem, OptionItem optionItem, boolean enabled, Function1 onValueChange, String value, Function1 onDismiss, Function1 onConfirm, Function3 content, int changedFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.profileItem = profileItem;
        this.optionItem = optionItem;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.value = value;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds the picker form: value comes before onValueChange here, and the variant is 1.
     */
    public OptionItemContent(Modifier modifier, ProfileItemUI profileItem, OptionItem optionItem, boolean enabled, String value, Function1 onValueChange, Function1 onDismiss, Function1 onConfirm, Function3 content, int changedFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.profileItem = profileItem;
        this.optionItem = optionItem;
        this.enabled = enabled;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Called by the runtime with a Composer and a boxed int; it always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int variant = this.variant;
        Function1 onConfirm = this.onConfirm;
        Modifier modifier = this.modifier;
        ProfileItemUI profileItem = this.profileItem;
        OptionItem optionItem = this.optionItem;
        boolean enabled = this.enabled;
        String value = this.value;
        Function1 onDismiss = this.onDismiss;
        Function3 content = this.content;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // The incoming changed value is only unboxed; the stored flags with bit 0 set drive the
        // call instead, e.g. stored 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Any variant other than 0 falls to the picker, though the constructors only ever set 0 or
        // 1.
        switch (variant) {
            case 0:
                TextFieldComposables.OptionItemField(updateChangedFlags, this.onValueChange, onDismiss, onConfirm, content, composer, modifier, optionItem, profileItem, value, enabled);
                return Unit.INSTANCE;
            default:
                TextFieldComposables.OptionItemPicker(updateChangedFlags, this.onValueChange, onDismiss, onConfirm, content, composer, modifier, optionItem, profileItem, value, enabled);
                return Unit.INSTANCE;
        }
    }
}
