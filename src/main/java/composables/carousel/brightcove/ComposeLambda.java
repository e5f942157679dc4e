/*
 * Holds three untyped slots, a flags mask and a kind number, and on each invoke casts the two
 * arguments to a Composer and a Number and calls one composable chosen by kind. The four
 * constructors fill the same five fields but put their arguments into different slots, so the kind
 * stored must match the slot layout that its case reads. Kinds 1 through 8 hand the raw flags and
 * the changed count to a helper and return whatever it returns. The remaining kinds call their
 * composable directly with adjusted flags and return Unit. Every field is final, so one instance
 * replays the same arguments on each invoke.
 */
package composables.carousel.brightcove;



import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import com.lorlerex.common.data.models.EditProfileMode;
import com.lorlerex.common.data.models.PlayType;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.ui.MenuItemType;
import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.common.ui.composables.ExploreRowComposables;
import com.lorlerex.common.ui.composables.LazyListComposablesKt;
import com.lorlerex.common.ui.composables.MenuComposables;
import com.lorlerex.common.ui.composables.ProgressDownloadButtonKt;
import com.lorlerex.common.ui.composables.carousel.CarouselScreenKt;
import com.lorlerex.common.ui.composables.info.tablet.TabletInfoKt;
import com.lorlerex.downloads.view.composables.AssetBottomSheetKt;
import com.lorlerex.login.presentation.composables.LoginForm;
import com.lorlerex.player.view.composables.DialogComposables;
import com.lorlerex.player.view.composables.NextEpisodeScreenKt;
import com.lorlerex.player.view.composables.mobile.MobileMultiviewComposables;
import com.lorlerex.player.view.composables.mobile.PlayerSettingsKt;
import com.lorlerex.profile.presentation.composables.CommonKt;
import com.lorlerex.profile.presentation.composables.EditProfilesKt;
import com.lorlerex.profile.presentation.composables.mobile.ButtonsKt;
import com.lorlerex.tvguide.ui.GenreDialogKt;
import com.lorlerex.tvguide.ui.TvGuideCardKt;

import app.player.option.PlayerOption;
import app.rows.RowConfig;
import app.details.tabs.DetailsTabsKt;
import dialog.DialogState;

import java.util.ArrayList;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

// Restart lambda for composables; kind selects which composable is re-invoked with the captured arguments.
public final class ComposeLambda implements Function2 {

    /**
     * Each case casts the slots to the parameter types of its target, so a slot holding the wrong
     * type for the stored kind fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed-bit mask for the target call; case 0 and cases 9 onward OR in bit 0 and pass the
     * result through updateChangedFlags, while cases 1 to 8 hand it over unchanged.
     */
    public final int flags;
    /**
     * Chooses the switch case in invoke; any value outside 0 to 26, negatives included, reaches
     * the default branch.
     */
    public final int kind;

    /**
     * Puts the first parameter in second and the playable in first, which for kind 0 lines up with
     * CarouselItemVerticalContent reading first as the Playable, second as the Function1 and third
     * as the Function2.
     */
    public ComposeLambda(Object second, Playable playable, Object third, int flags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = playable;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Stores each argument in the slot of the same name; the two ints come first here, which keeps
     * this overload apart from the next one of the same arity.
     */
    public ComposeLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }
    /**
     * The Function argument lands in second.
     */
    public ComposeLambda(Object first, Object third, Function second, int flags, int kind) {
        // Callers pass first, then third, then the Function, so the parameter order differs from
        // slot order and a swapped call still compiles if the types allow it.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind to 26, whose case reads third as the Modifier, first as the Playable and second
     * as the Function1, matching where this constructor stores them.
     */
    public ComposeLambda(Modifier modifier, Playable playable, Function1 callback, int flags) {
        this.kind = 26;
        this.third = modifier;
        this.first = playable;
        this.second = callback;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A case only casts the slots; none of them checks for null, so a null slot reaches the
        // target composable as it is.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // ORs bit 0 into the stored flags before updateChangedFlags; with flags 6 the
                // value handed over is updateChangedFlags(6 | 1), that is updateChangedFlags(7).
                CarouselVerticalItemPagerKt.CarouselItemVerticalContent(
                        (Playable) this.first,
                        (Function1) this.second,
                        (Function2) this.third,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Cases 1 to 8 pass the stored flags and the changed count as two separate ints and
            // return the helper's own result instead of Unit.INSTANCE.
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d(
                        (TextContextMenuSession) this.first,
                        (TextContextMenuDataProvider) this.second,
                        (Function0) this.third,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.b(
                        (ProvidableCompositionLocal) this.first,
                        (Function5) this.second,
                        (Function2) this.third,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.b(
                        (OffsetProvider) this.first,
                        (Alignment) this.second,
                        (Function2) this.third,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            // Passes third ahead of second, so the slot that feeds the helper's second parameter
            // is third, not second.
            case 4:
                return AlertDialogKt.c(
                        (ColumnScope) this.first,
                        (Function2) this.third,
                        (Function2) this.second,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            // Same third-before-second order as case 4, with first cast to BackdropValue.
            case 5:
                return BackdropScaffoldKt.a(
                        (BackdropValue) this.first,
                        (Function2) this.third,
                        (Function2) this.second,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            // The only case that passes second and third without a cast, so they may hold any type
            // here; first must still be a ComposableLambdaImpl.
            case 6:
                return ComposableLambdaImpl.l(
                        (ComposableLambdaImpl) this.first,
                        this.second,
                        this.third,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            // Cases 7 and 8 differ only in the effect scope type expected in third and the helper
            // they call; both pass the Function1 from second after the scope.
            case 7:
                return LifecycleEffectKt.m(
                        (LifecycleOwner) this.first,
                        (LifecycleStartStopEffectScope) this.third,
                        (Function1) this.second,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            case 8:
                return LifecycleEffectKt.f(
                        (LifecycleOwner) this.first,
                        (LifecycleResumePauseEffectScope) this.third,
                        (Function1) this.second,
                        this.flags,
                        (Composer) composerArg,
                        ((Number) changedArg).intValue());
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The cast requires second to be an ArrayList itself; any other List
                // implementation fails with ClassCastException.
                LazyListComposablesKt.fetchErtData((LazyListState) this.first, (ArrayList) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // The cast accepts only the Modifier.Companion object itself, not a chained
                // Modifier; case 15 puts the same limit on third.
                ExploreRowComposables.topTenWithIconNumber((Modifier.Companion) this.second, (Playable) this.first, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                int flags = this.flags;
                // Cases 11, 13 and 14 never read changedArg, so its value and type have no effect
                // on them.
                ExploreRowComposables.metadataContent((Modifier) this.second, (Playable) this.first, (RowConfig) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // Reads the MenuItemType from third and the Function1 from second, the reverse of
                // slot order.
                MenuComposables.MenuItemTablet((Modifier) this.first, (MenuItemType) this.third, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                int flags = this.flags;
                ProgressDownloadButtonKt.DownloadOptionsDialog((Playable) this.first, (Function1) this.second, (Function0) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                int flags = this.flags;
                // The raw List cast does not check element types, so a list of the wrong elements
                // passes here.
                CarouselScreenKt.CarouselScreen((List) this.first, (Function1) this.second, (Function2) this.third, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                TabletInfoKt.TitleText((String) this.first, (String) this.second, (Modifier.Companion) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                AssetBottomSheetKt.AssetBottomSheet((Playable) this.first, (Function0) this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                LoginForm.splashUiContent((Modifier) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                DialogComposables.SimpleInputDialog((DialogState) this.first, (Function0) this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                NextEpisodeScreenKt.NextEpisodeScreen((State) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // Passes second, the PlayType, ahead of first, the Playable.
                MobileMultiviewComposables.assetInfo((PlayType) this.second, (Playable) this.first, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // Passes third as the Function2 ahead of second as the Function1.
                PlayerSettingsKt.PlayerSettingsOption((PlayerOption) this.first, (Function2) this.third, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // Both callbacks are Function1, so swapping second and third at construction would
                // pass every cast and simply exchange the two handlers.
                CommonKt.profileButtons((ProfileItemUI) this.first, (Function1) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                EditProfilesKt.UserInfoItem((ProfileItemUI) this.first, (EditProfileMode) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                ButtonsKt.ProfileOptionButton((Modifier) this.first, (String) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // First and third are both String, so swapping them at construction is not caught
                // by any cast; the Function1 in second goes last.
                GenreDialogKt.GenreItem((String) this.first, (String) this.third, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                // Built by the four-argument constructor; with flags 4 the call receives
                // updateChangedFlags(4 | 1), that is updateChangedFlags(5).
                TvGuideCardKt.TimeTextOrPlayButton((Modifier) this.third,(Playable) this.first,(Function1) this.second,composer,RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            // Reached for every kind not listed above and expects second and third to be
            // MutableState instances.
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int flags = this.flags;
                DetailsTabsKt.DetailsMobileContent((Playable) this.first, (MutableState) this.second, (MutableState) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
