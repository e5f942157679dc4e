/*
 * Calls one of two composables again from the same captured Modifier, Playable and Function0. Kind
 * 0 calls VerticalItemPagerKt.CarouselItemVerticalBackFaceInfo, and any other kind calls
 * InfoDialogTabletKt.InfoDialogContentTablet. Kind is taken straight from the constructor without
 * checks, so any value other than 0, including negatives, selects the tablet info content.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.info.tablet.InfoDialogTabletKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HuaweiCarouselItemLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Playable playable;
    public final Function0 onClick;
    public final int changedFlags;

    public HuaweiCarouselItemLambda(Modifier modifier, Playable playable, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.playable = playable;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Each branch reads this Integer only to cast or unbox it, so a null throws
        // NullPointerException before anything is drawn.
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                num.getClass();
                // The mask handed on is changedFlags with bit 0 set, run through
                // updateChangedFlags; the other branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Playable playable = this.playable;
                Function0 onClick = this.onClick;
                VerticalItemPagerKt.CarouselItemVerticalBackFaceInfo(this.modifier, playable, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InfoDialogTabletKt.InfoDialogContentTablet(this.modifier, this.playable, this.onClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
