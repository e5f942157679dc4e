/*
 * Adapts fourteen composables, all taking (flags, composer, modifier, playable), to Compose's
 * two-argument function shape. The constructor captures the modifier, playable and changed flags.
 * invoke then receives the Composer, picks the target composable by classId and calls it with the
 * captured values, returning Unit. Only the composer comes from the caller. Every invoke on one
 * instance passes the same modifier, playable and adjusted flags.
 */
package app.live.tablet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import card.PlayableCardKt;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.PlayableComposablesKt;
import com.lorlerex.details.view.composables.tablet.antenna.DetailsScreenTabletKt;
import com.lorlerex.player.view.composables.mobile.MobileChannelBar;
import com.lorlerex.player.view.composables.tablet.NextEpisodePopUpTabletKt;
import com.lorlerex.tvguide.ui.TvGuideCardKt;


import app.composables.RecommendationsKt;

import runtime.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * Compose changed-flag bits recorded at construction. Each call sets bit 0 before passing them
     * on.
     */
    public final int changed;
    /**
     * Selects the target. Values 0 to 12 map to the cases below; any other value, negative or not,
     * calls RecommendationCard.
     */
    public final int classId;
    public final Modifier modifier;
    /**
     * Passed unchanged, together with the modifier, to whichever composable classId selects.
     */
    public final Playable playable;

    /**
     * Takes the target explicitly. The three-argument constructor below is a shortcut fixed to
     * PlayableTitle.
     */
    public ComposableInvoker(Modifier modifier, Playable playable, int changed, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.playable = playable;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                // The second argument must be an Integer, or the cast throws ClassCastException.
                // Its value is read but not used: the stored flags go to the composable instead.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // this.changed | 1 sets the lowest bit before updateChangedFlags adjusts the
                // value. For example, stored flags of 6 go in as 7, and 7 stays 7.
                LiveSportsScreen.programInfo(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                // Every branch ends the same way, returning Unit.INSTANCE as the Function2 result.
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LiveSportsScreen.timeInfo(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The same flag handling as the other cases, with the steps split into locals.
                int i = this.changed | 1;
                Modifier modifier = this.modifier;
                PlayableComposablesKt.PlayableTitle(RecomposeScopeImplKt.updateChangedFlags(i), composer, modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayableComposablesKt.PlayableImage(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayableComposablesKt.PlayableSubtitle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayableComposablesKt.PlayableMetadata(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayableComposablesKt.PlayableDescription(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DetailsScreenTabletKt.DetailsBackground(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MobileChannelBar.ChannelInfo(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NextEpisodePopUpTabletKt.EpisodeImage(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TvGuideCardKt.InfoConstraintLayout(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TvGuideCardKt.PosterBox(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PlayableCardKt.PlayableCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            // Reached for classId 13 and for any value outside 0 to 12.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RecommendationsKt.RecommendationCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.playable);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
    }

    /**
     * Fixes classId at 2, so invoke always calls PlayableTitle. The arguments come in a different
     * order from the four-argument constructor: playable before modifier.
     */
    public ComposableInvoker(Playable playable, Modifier modifier, int changed) {
        this.classId = 2;
        this.playable = playable;
        this.modifier = modifier;
        this.changed = changed;
    }
}
