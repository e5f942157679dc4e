/*
 * Restart lambda that calls one of 24 composables again; each takes only a Playable, a Composer
 * and changed flags. caseIndex values 0 to 22 select a specific target, and any other value falls
 * through to DetailsTabletContent. Every branch first null-checks the boxed Integer argument. It
 * then forces the low bit of the stored flags, passes them through updateChangedFlags, calls its
 * target with the stored playable, and returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.composables.DetailsTabletContentKt;
import details.DetailsComponentsKt;
import app.details.ui.DetailsTabsKt;
import antenna.DeviceOrHistoryKt;
import app.live.tablet.LiveTvScreenKt;
import app.shimmer.DetailsShimmer;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.ExploreRowComposables;
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.VerticalItemPagerKt;
import com.lorlerex.details.view.composables.tablet.antenna.DetailsScreenTabletKt;
import com.lorlerex.player.view.composables.mobile.MobileChannelBar;
import com.lorlerex.player.view.composables.mobile.MobileMultiviewComposables;
import com.lorlerex.player.view.composables.mobile.MobilePlayerControls;
import com.lorlerex.player.view.composables.tablet.MultiviewComposableTablet;
import com.lorlerex.player.view.composables.tablet.NextEpisodePopUpTabletKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayableScreenComposable implements Function2 {

    public final int changedFlags;
    public final Playable playable;
    public final int caseIndex;

    public PlayableScreenComposable(Playable playable, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.playable = playable;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        Integer integer = (Integer) second;
        switch (caseIndex) {
            // Cases 0 to 2 all draw program info for a Playable, each from a different holder:
            // LiveSportsScreenKt, LiveTvScreen and LiveTvScreenKt. Swapping these indexes switches
            // screens without any error.
            case 0:
                integer.intValue();
                // Forcing bit 0 before updateChangedFlags makes the callee recompose rather than
                // skip; for example, stored flags of 6 become 7 before the adjustment.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveSportsScreenKt.ProgramInfo(playable, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                integer.intValue();
                // updatedFlags is declared here, inside case 1, but a switch body is one scope.
                // Cases 2 onward reuse the name and assign it before reading it, so moving or
                // deleting this declaration stops those cases from compiling.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveTvScreen.ProgramInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LiveTvScreenKt.ProgramInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Case 3 renders a history entry through DeviceOrHistoryKt.
            case 3:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DeviceOrHistoryKt.HistoryItemUi(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Cases 4 and 5 select the mobile and tablet variants of the DetailsShimmer card.
            case 4:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsShimmer.detailsShimmerCardMobile(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 5:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsShimmer.detailsShimmerCardTablet(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Cases 6 to 8 each draw one piece from ExploreRowComposables: series details, the
            // playing-now asset title, and the live time row.
            case 6:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ExploreRowComposables.seriesDetails(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 7:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ExploreRowComposables.playingNowAssetTitle(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 8:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ExploreRowComposables.liveTimeRow(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Cases 9 and 10 come from the vertical item pager: the back-face description and
            // title, and the trailer view.
            case 9:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VerticalItemPagerKt.CarouselItemVerticalBackFaceInfoDescriptionAndTitle(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 10:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VerticalItemPagerKt.TrailerView(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Case 11 draws the top component of the tablet details screen.
            case 11:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsScreenTabletKt.TopComponent(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Cases 12 to 16 serve the mobile player. They draw channel item details, the channel
            // bar's program info, and three multiview info blocks for VOD, catch-up and VOD
            // subtitle text.
            case 12:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MobilePlayerControls.ChannelItemDetails(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 13:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MobileChannelBar.programInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 14:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MobileMultiviewComposables.vodInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 15:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MobileMultiviewComposables.catchupInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 16:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MobileMultiviewComposables.vodSubtitleInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Cases 17 and 18 are tablet player pieces: multiview channel item details and the
            // episode info in the next-episode popup.
            case 17:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MultiviewComposableTablet.ChannelItemDetails(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 18:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NextEpisodePopUpTabletKt.EpisodeInfo(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Cases 19 and 20 select the mobile or tablet details tab for the same playable.
            case 19:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsTabsKt.DetailsTabUiMobile(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 20:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsTabsKt.DetailsTabUiTablet(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            case 21:
                // Case 21 null-checks the Integer with getClass instead of intValue. Both throw on
                // null and neither reads the value, so the behaviour matches the other cases.
                integer.getClass();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsComponentsKt.detailsTopComponent(playable, composer, updatedFlags);
                return Unit.INSTANCE;
            // Case 22 draws the details summary component.
            case 22:
                integer.intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailsComponentsKt.summaryComponent(playable, composer, updatedFlags);
                return Unit.INSTANCE;

        }
        // Reached for any caseIndex outside 0 to 22, including negatives. It renders the full
        // tablet details content.
        integer.intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DetailsTabletContentKt.DetailsTabletContent(playable, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
