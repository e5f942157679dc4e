/*
 * Wraps a modifier, a playable, a content lambda and a flags mask, and on invoke calls one of
 * three composables chosen by kind. Each target receives the same three values in the same order,
 * then the Composer. The flags get bit 0 set and pass through updateChangedFlags first, so for
 * flags 2 the target receives updateChangedFlags(3).
 */
package composables.carousel.brightcove;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;

import app.details.actionbuttons.ActionButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a modifier, a playable and content; kind selects the composable.
public final class PlayableComposeLambda implements Function2 {

    public final Modifier modifier;
    public final Playable playable;
    public final Function2 content;
    public final int flags;
    public final int kind;

    public PlayableComposeLambda(Modifier modifier, Playable playable, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.playable = playable;
        this.content = content;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The Composer cast runs before the switch, so a wrong first argument fails the same way
        // for every kind.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Kinds 0 and 1 have their own cases; every other value, negatives included, falls through
        // to renderCurrentProgramButtons.
        switch (kind) {
            case 0: {
                int flags = this.flags;
                CarouselVerticalItemPagerKt.CarouselItemVerticalFrontFace(this.modifier, this.playable, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = this.flags;
                ActionButtonsKt.renderPastProgramButtons(this.modifier, this.playable, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                int flags = this.flags;
                ActionButtonsKt.renderCurrentProgramButtons(this.modifier, this.playable, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
