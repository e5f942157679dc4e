/*
 * Replays one of three composable calls that each need a single object and an int, switching on
 * kind inside invoke. The incoming Composer and boxed int are cast before the switch, so a
 * non-Integer second argument fails for every kind. Kinds 0 and 1 recompute the changed mask from
 * changedSlot and return Unit, while any other kind passes both ints to a library function and
 * returns its result.
 */
package antenna;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.shimmer.RibbonsShimmerKt;

import com.lorlerex.common.ui.composables.shimmer.ScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/**
 * Restart lambda for composables taking one object and one int; {@code kind} selects the composable
 * that is re-invoked.
 */
public final class ComposeContentAdapter implements Function2 {
    public final int kind;
    public final Object arg;
    public final int intArg;
    public final int changedSlot;

    /**
     * General constructor taking kind explicitly. arg must match the cast in the chosen branch: a
     * String for 0, a ScreenContent for 1 and a Modifier otherwise.
     */
    public ComposeContentAdapter(int intArg, int changedSlot, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.intArg = intArg;
        this.changedSlot = changedSlot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    changed.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedSlot | 1);
                    int intArg = this.intArg;
                    // IconWithText takes intArg after the mask, unlike ShowAnimatedItems, which
                    // takes it before the composer.
                    DeviceComposables.IconWithText((String) arg, composer, updateChangedFlags, intArg);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    changed.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedSlot | 1);
                    RibbonsShimmerKt.ShowAnimatedItems((ScreenContent) arg, this.intArg, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int intValue = changed;
                    int intArg = this.intArg;
                    int changedSlot = this.changedSlot;
                    return AndroidCursorHandle_androidKt.c((Modifier) arg, intArg, changedSlot, composer, intValue);
                }
        }
    }

    /**
     * Fixes kind 0, so arg here is always the String replayed into IconWithText.
     */
    public ComposeContentAdapter(int intArg, String arg, int changedSlot) {
        kind = 0;
        this.intArg = intArg;
        this.arg = arg;
        this.changedSlot = changedSlot;
    }
}
