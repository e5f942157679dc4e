package composables.carousel.brightcove;

import H8.p_2;

import T8.n_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;

import app.details.actionbuttons.ActionButtonsKt;

// Restart lambda for composables taking a modifier, a playable and content; kind selects the composable.
public final class PlayableComposeLambda implements n_2 {

    public final Modifier modifier;
    public final Playable playable;
    public final n_2 content;
    public final int flags;
    public final int kind;

    public PlayableComposeLambda(Modifier modifier, Playable playable, n_2 content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.playable = playable;
        this.content = content;
        this.flags = flags;
    }

    @Override // T8.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                int flags = this.flags;
                // flags | 1 forces the restarted call to run instead of skipping.
                CarouselVerticalItemPagerKt.CarouselItemVerticalFrontFace(this.modifier, this.playable, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return p_2.a;
            }
            case 1: {
                int flags = this.flags;
                ActionButtonsKt.renderPastProgramButtons(this.modifier, this.playable, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return p_2.a;
            }
            // Any kind other than 0 or 1 renders the current-program buttons.
            default: {
                int flags = this.flags;
                ActionButtonsKt.renderCurrentProgramButtons(this.modifier, this.playable, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return p_2.a;
            }
        }
    }
}
