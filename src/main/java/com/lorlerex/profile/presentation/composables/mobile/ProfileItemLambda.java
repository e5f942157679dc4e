/*
 * Composable re-entry block that re-runs MultipleChoiceKt.HandleMultipleChoiceOptions. It passes
 * the profile item, badge, index, item list and the two callbacks captured at construction. Only
 * the Composer comes from the caller, and the integer second argument is unboxed and ignored.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ui.ProfileItemUI;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProfileItemLambda implements Function2 {
    public final int kind;
    public final ProfileItemUI profileItem;
    /**
     * Boxed, and passed through without being unboxed, so a null value does not fail in this
     * class.
     */
    public final Integer badge;
    public final int index;
    public final List items;
    public final Function1 onItemClick;
    public final Function3 onChange;
    /**
     * invoke sets the lowest bit of this word before passing it through updateChangedFlags.
     */
    public final int changedFlags;

    public ProfileItemLambda(ProfileItemUI profileItem, Integer badge, int index, List items, Function1 onItemClick, Function3 onChange, int changedFlags, int kind) {
        this.kind = kind;
        this.profileItem = profileItem;
        this.badge = badge;
        this.index = index;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // kind 0 first copies the fields into locals, while the default branch reads them
        // directly. Both make the same call with the same values, so kind does not change the
        // result.
        switch (kind) {
            case 0:
                Composer $composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileItemUI profileItemUI = this.profileItem;
                Integer itemBadge = this.badge;
                int itemIndex = this.index;
                List itemList = this.items;
                Function1 clickCallback = this.onItemClick;
                Function3 changeCallback = this.onChange;
                MultipleChoiceKt.HandleMultipleChoiceOptions(profileItemUI, itemBadge, itemIndex, itemList, clickCallback, changeCallback, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MultipleChoiceKt.HandleMultipleChoiceOptions(profileItem, this.badge, this.index, this.items, this.onItemClick, this.onChange, $composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
