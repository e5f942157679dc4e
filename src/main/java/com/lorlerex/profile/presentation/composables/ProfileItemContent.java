/*
 * Replays PinComposables.pinScreen for one ProfileItemUI with its pin, manage-mode and highlight
 * flags, its click and long-click callbacks, an avatar function and an animation-completion
 * callback. Compose invokes it with the Composer. The int argument is unused, and the stored mask
 * is forced and normalised inline.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileItemContent implements Function2 {
    public final ProfileItemUI $item;
    public final boolean $isPinVisible;
    public final boolean $isManageMode;
    public final boolean $isHighlighted;
    public final Function1 $onClick;
    /**
     * Two-argument function handed to pinScreen as it is; it is not called here.
     */
    public final Function2 $avatar;
    public final Function1 $onLongClick;
    /**
     * Forwarded to pinScreen, which decides when it runs.
     */
    public final Function0 $onAnimationComplete;
    public final int $changedFlags;

    public ProfileItemContent(ProfileItemUI item, boolean isPinVisible, boolean isManageMode, boolean isHighlighted, Function1 onClick, Function2 avatar, Function1 onLongClick, Function0 onAnimationComplete, int changedFlags) {
        this.$item = item;
        this.$isPinVisible = isPinVisible;
        this.$isManageMode = isManageMode;
        this.$isHighlighted = isHighlighted;
        this.$onClick = onClick;
        this.$avatar = avatar;
        this.$onLongClick = onLongClick;
        this.$onAnimationComplete = onAnimationComplete;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        PinComposables.pinScreen(this.$item, this.$isPinVisible, this.$isManageMode, this.$isHighlighted, this.$onClick, this.$avatar, this.$onLongClick, this.$onAnimationComplete, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1));
        return Unit.INSTANCE;
    }
}
