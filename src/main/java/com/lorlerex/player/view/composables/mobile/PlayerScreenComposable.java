/*
 * Stores every argument of a MobileMultiviewComposables.bottomControls call: the player, its
 * visibility, the play type, four flags, a click callback and two change callbacks. Compose
 * replays that call when it invokes this object with a Composer.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.PlayType;
import com.lorlerex.common.exoplayer.BasePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerScreenComposable implements Function2 {
    public final BasePlayer player;
    public final boolean visible;
    public final PlayType playType;
    /**
     * The four flags are forwarded in the order they were given, so the constructor order and the
     * call order must stay aligned when either one changes.
     */
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final Function0 onClick;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final int changedFlags;

    public PlayerScreenComposable(BasePlayer player, boolean visible, PlayType playType, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, Function0 onClick, Function1 onFirstChange, Function1 onSecondChange, int changedFlags) {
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
        // The flag word sent on is the stored changedFlags with bit 0 set, run through
        // updateChangedFlags. The changed argument of invoke only has to be a Number.
        MobileMultiviewComposables.bottomControls(this.player, this.visible, this.playType, this.flagOne, this.flagTwo, this.flagThree, this.flagFour, this.onClick, this.onFirstChange, this.onSecondChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
