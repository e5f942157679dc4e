/*
 * Replays one of fifteen argument-free composables, chosen by kind, passing only the Composer and
 * the original flags with the low bit set through updateChangedFlags. Every branch checks the
 * incoming Integer for null, by unboxing or getClass, and returns Unit. Kind 14 and any value
 * outside 0 to 13 show the placeholder screen.
 */
package app.appbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.shimmer.DetailsShimmer;
import app.shimmer.RibbonsShimmerKt;
import com.lorlerex.downloads.view.composables.CommonKt;
import com.lorlerex.player.view.composables.RatingAndAppLogoUiKt;
import com.lorlerex.profile.presentation.composables.ProfileComposables;
import com.lorlerex.tvguide.ui.AnimatedShimmerKt;
import placeholder.PlaceholderScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 13 each map to their own composable, and
     * everything else maps to the placeholder.
     */
    public final int kind;
    /**
     * The changed flags of the original call; nothing else is captured because the targets take no
     * arguments.
     */
    public final int flags;

    /**
     * flags comes before kind, and both are int, so swapping them compiles but shows the wrong
     * screen.
     */
    public ScreenComposableLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null second argument throws at the unboxing or getClass in the chosen branch.
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // The value is discarded. Unboxing serves only as the null check, and the saved
                // flags replace the incoming ones.
                changed.intValue();
                AppBarKt.AppBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                DetailsShimmer.DetailsHeaderShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                // getClass plays the same null-check role as intValue in the neighbouring
                // branches.
                changed.getClass();
                DetailsShimmer.DetailsTitleShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                DetailsShimmer.DetailsButtonsShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                changed.getClass();
                DetailsShimmer.DetailsDescriptionShimmer(composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                changed.intValue();
                RibbonsShimmerKt.RibbonTitleShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                changed.intValue();
                RibbonsShimmerKt.RibbonItemShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                changed.intValue();
                RibbonsShimmerKt.PosterShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                changed.intValue();
                RibbonsShimmerKt.BannerShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                changed.intValue();
                RibbonsShimmerKt.CardShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                changed.intValue();
                // Kinds 10 to 13 reach composables from other feature packages, yet use the same
                // flags handling as the shimmer branches.
                CommonKt.DownloadsEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                changed.intValue();
                RatingAndAppLogoUiKt.RatingAndAppLogoUI(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                ProfileComposables.ProfileHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                changed.intValue();
                AnimatedShimmerKt.AnimatedShimmer(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Catches kind 14 and anything else; for example, kind -1 also renders the
            // placeholder.
            default:
                changed.intValue();
                PlaceholderScreenKt.PlaceholderScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
