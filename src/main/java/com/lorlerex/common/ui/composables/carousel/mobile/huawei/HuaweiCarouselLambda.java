/*
 * Calls one of two composables again from captured arguments: VerticalItemPagerKt.PlayerSlider for
 * kind 0, and EpisodesTabletItemKt.EpisodesTabletItem for kind 1 or any other value. The field
 * named playable is typed Object because kind 0 stores a Function0 there and kind 1 stores a
 * Playable. The two constructors fix kind to match, so the casts in invoke line up.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;

import episodestablet.EpisodesTabletItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class HuaweiCarouselLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final float fraction;
    /**
     * Passed as the fifth argument to PlayerSlider but as the fourth to EpisodesTabletItem, where
     * it comes right after fraction.
     */
    public final float threshold;
    public final Function1 content;
    public final int changedFlags;
    /**
     * The name fits only kind 1; kind 0 keeps a Function0 here, and invoke casts the field
     * according to kind.
     */
    public final Object playable;

    /**
     * Sets kind 0; onChange is kept in playable and later passed to PlayerSlider as its Function0.
     */
    public HuaweiCarouselLambda(Modifier modifier, float fraction, Function1 content, Function0 onChange, float threshold, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.fraction = fraction;
        this.content = content;
        this.playable = onChange;
        this.threshold = threshold;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerticalItemPagerKt.PlayerSlider(this.modifier, this.fraction, this.content, (Function0) this.playable, this.threshold, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EpisodesTabletItemKt.EpisodesTabletItem(this.modifier, (Playable) this.playable, this.fraction, this.threshold, this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public HuaweiCarouselLambda(Modifier modifier, Playable playable, float fraction, float threshold, Function1 content, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.playable = playable;
        this.fraction = fraction;
        this.threshold = threshold;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
