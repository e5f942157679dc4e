package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.PlayType;
import com.lorlerex.common.exoplayer.BasePlayer;

/**
 * Replays a bottomControls call with the player, the play type, four flags and three callbacks,
 * all captured at creation.
 */
public final class PlayerScreenComposable implements T8.n_2 {
    public final BasePlayer player;
    public final boolean visible;
    public final PlayType playType;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final T8.a_2 onClick;
    public final T8.k onFirstChange;
    public final T8.k onSecondChange;
    public final int changedFlags;

    public PlayerScreenComposable(BasePlayer player, boolean visible, PlayType playType, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, T8.a_2 onClick, T8.k onFirstChange, T8.k onSecondChange, int changedFlags) {
        this.player = player;
        this.visible = visible;
        this.playType = playType;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.onClick = onClick;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Flags are rebuilt on each invocation from the stored value with the force bit set. They
        // never come from the incoming changed argument, which is only cast.
        MobileMultiviewComposables.bottomControls(this.player, this.visible, this.playType, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.onClick, this.onFirstChange, this.onSecondChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return H8.p_2.a;
    }
}
