/*
 * Replays CommonKt.profileHeader with a modifier, a ProfileItemUI, two padding values and a click
 * callback captured at creation. Two masks go with the call: the changed mask is forced and
 * normalised, and the second is forwarded as stored.
 */
package com.lorlerex.profile.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ui.ProfileItemUI;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileItemHeaderContent implements Function2 {
    public final Modifier $animationModifier;
    public final ProfileItemUI $item;
    public final float $padding;
    public final Function1 $onClick;
    public final float $horizontalPadding;
    public final int $changedFlags;
    public final int $defaultFlags;

    public ProfileItemHeaderContent(Modifier animationModifier, ProfileItemUI item, float padding, Function1 onClick, float horizontalPadding, int changedFlags, int defaultFlags) {
        this.$animationModifier = animationModifier;
        this.$item = item;
        this.$padding = padding;
        this.$onClick = onClick;
        this.$horizontalPadding = horizontalPadding;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Modifier modifier = this.$animationModifier;
        ProfileItemUI profileItemUI = this.$item;
        float horizontalPadding = this.$horizontalPadding;
        // For example, a stored mask of 16 becomes 17 before normalisation.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        float padding = this.$padding;
        int defaultFlags = this.$defaultFlags;
        // The arguments follow the constructor's order, with padding before the callback and
        // horizontal padding after it, not the order of the locals above.
        CommonKt.profileHeader(modifier, profileItemUI, padding, this.$onClick, horizontalPadding, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
