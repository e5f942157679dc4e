/*
 * Repeats one of three episode composables with the arguments captured at construction:
 * EpisodesTabletItem, MultiSeasonUi or EpisodesTabletContent. Each constructor fixes $kind and
 * spreads its arguments over shared fields whose types differ by kind. invoke switches on $kind,
 * casts each field back, and ORs 1 into the stored changed word before updateChangedFlags. The
 * constructor order differs from the kind numbers: the second constructor is kind 2 and the third
 * is kind 1.
 */
package ui.composables.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.Playable;

import app.details.tabs.EpisodesKt;
import app.composables.EpisodesTabletKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayableContentBlock implements Function2 {
    public final int $kind;
    /**
     * Holds a Playable in kinds 0 and 1 and a MutableState in kind 2.
     */
    public final Object arg0;
    public final float arg1;
    public final boolean arg2;
    public final Function1 arg3;
    /**
     * Holds a Function2 in kind 0, a List in kind 2 and a MutableState in kind 1.
     */
    public final Object arg4;
    public final int arg5;
    /**
     * Holds a Function1 in kind 0, a MutableState in kind 2 and a List in kind 1, so despite its
     * name it holds seasons only in kind 1.
     */
    public final Object seasons;

    /**
     * Kind 0 replays EpisodesTabletItem. arg4 must hold the Function2 and seasons the Function1, to match
     * the casts in invoke.
     */
    public PlayableContentBlock(Playable isValid, float alpha, boolean selected, Function1 trackContentLayout,
            Function2 selectionState, Function1 visibility, int changed) {
        this.$kind = 0;
        this.arg0 = isValid;
        this.arg1 = alpha;
        this.arg2 = selected;
        this.arg3 = trackContentLayout;
        this.arg4 = selectionState;
        this.seasons = visibility;
        this.arg5 = changed;
    }

    public PlayableContentBlock(MutableState selectedSeason, boolean selected, float onSeasonClick,
            MutableState episodes, List visiblePlayableCount, Function1 onPlaySelected, int visibleItems) {
        // Whatever the parameter names say, arg1 always gets the float and arg2 the boolean.
        this.$kind = 2;
        this.arg0 = selectedSeason;
        this.arg2 = selected;
        this.arg1 = onSeasonClick;
        this.seasons = episodes;
        this.arg4 = visiblePlayableCount;
        this.arg3 = onPlaySelected;
        this.arg5 = visibleItems;
    }

    public PlayableContentBlock(List seasons, Playable programDataValid, boolean selected, float alpha,
            MutableState state, Function1 toggle, int changed) {
        this.$kind = 1;
        this.seasons = seasons;
        this.arg0 = programDataValid;
        this.arg2 = selected;
        this.arg1 = alpha;
        this.arg4 = state;
        this.arg3 = toggle;
        this.arg5 = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                EpisodesLandscapeUiScreenKt.EpisodesTabletItem((Playable) this.arg0, this.arg1, this.arg2, this.arg3,
                        (Function2) this.arg4, (Function1) this.seasons, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) o;
                ((Number) o2).intValue();
                EpisodesKt.MultiSeasonUi((List) this.seasons, (Playable) this.arg0, this.arg2, this.arg1,
                        (MutableState) this.arg4, this.arg3, $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // The fields must keep the layout the second constructor gave them, or these casts
                // throw ClassCastException.
                EpisodesTabletKt.EpisodesTabletContent((MutableState) this.arg0, this.arg2, this.arg1,
                        (MutableState) this.seasons, (List) this.arg4, this.arg3, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.arg5 | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
