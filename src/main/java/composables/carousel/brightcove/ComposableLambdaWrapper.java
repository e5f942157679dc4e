/*
 * Packs the arguments of one composable call into a single Function2 object, which takes a
 * Composer and an Integer when it is invoked. A constructor fixes the variant number, four Object
 * slots and changeFlags. invoke then switches on variant, casts obj1 to Composer, casts each slot
 * back to the type its target expects and forwards the slots in an order that differs per branch.
 * Most branches pass updateChangedFlags(changeFlags | 1) and return Unit.INSTANCE. Variants 2, 3
 * and 4 instead pass changeFlags unchanged together with obj2's int and return the callee's
 * result. Slot types are checked only by the casts inside invoke, so a mismatch fails there and
 * not at construction.
 */
package composables.carousel.brightcove;


import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.ChannelsUiMode;
import com.lorlerex.common.data.models.EditProfileMode;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.ui.composables.ExploreRowComposables;
import com.lorlerex.common.ui.composables.appdialog.components.DialogButtonsKt;
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.VerticalItemPagerKt;
import com.lorlerex.common.ui.composables.carousel.tablet.CarouselTabletContentKt;
import com.lorlerex.player.view.composables.DialogComposables;
import com.lorlerex.player.view.composables.mobile.PlayerSettingsKt;
import com.lorlerex.profile.presentation.composables.ChannelsKt;
import com.lorlerex.profile.presentation.composables.EditProfilesKt;
import com.lorlerex.tvguide.ui.GenreDialogKt;
import com.norrifen.subscriptions.presentation.composables.mobile.purchases.PurchasesTabsComposables;

import dialog.AppDialog;

import java.util.List;

import kotlinx.coroutines.flow.X_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/**
 * Shared composable lambda; {@code variant} selects the composable that is called with the
 * captured arguments and the caller's {@code changeFlags}.
 */
public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Chooses the branch in invoke and is fixed for the life of the instance; any value outside 0
     * to 17 runs the default branch.
     */
    public final int variant;
    /**
     * The four slots are untyped, and their meaning depends on variant; a slot's name does not
     * give the callee's parameter position, since variant 0, for example, passes fourthArg second
     * and secondArg last.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * The caller's change bits; most branches set bit 0 before handing them to updateChangedFlags,
     * while variants 2 to 4 forward them unchanged.
     */
    public final int changeFlags;

    /**
     * Fills the slots for variant 3, whose branch casts them back to Modifier, Function2, Function1 and Function4, in
     * that order.
     */
    public ComposableLambdaWrapper(Modifier firstArg, Function2 secondArg, Function1 thirdArg, Function4 fourthArg, int changeFlags) {
        this.variant = 3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changeFlags = changeFlags;
    }

    /**
     * In every branch that reads it, obj1 must be a Composer and obj2 an Integer; a wrong type
     * raises ClassCastException, and the slot casts likewise fail only here, not when the instance
     * is built.
     */
    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (variant) {
            // Forwards the slots in the order first, fourth, third, second, matching the
            // PagerState, List, Function1 and Function2 parameters.
            case 0: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags runs; for example, changeFlags 6 becomes
                // 7, while 7 stays 7.
                MobileCarouselKt.MobileCarouselVerticalItemPager((PagerState) this.firstArg, (List) this.fourthArg, (Function1) this.thirdArg, (Function2) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                MobileCarouselKt.CarouselItemVertical((Playable) this.firstArg, (Function1) this.thirdArg, (Function2) this.secondArg, (Modifier) this.fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // Unlike the Unit branches, this passes changeFlags raw plus obj2's int as separate
            // arguments and returns whatever the callee returns.
            case 2: {
                Composer Composer2 = (Composer) obj1;
                return BasicTextContextMenuProviderKt.a((Modifier) this.firstArg, (ProvidableCompositionLocal) this.fourthArg, (Function5) this.thirdArg, (Function2) this.secondArg, this.changeFlags, Composer2, ((Integer) obj2).intValue());
            }
            // Follows the same pattern as variant 2; the slot types here are the ones the variant
            // 3 constructor enforces at compile time.
            case 3: {
                Composer composer = (Composer) obj1;
                return BackdropScaffoldKt.n((Modifier) this.firstArg, (Function2) this.secondArg, (Function1) this.thirdArg, (Function4) this.fourthArg, this.changeFlags, composer, ((Integer) obj2).intValue());
            }
            // firstArg is the only slot that is cast; the other three are forwarded as Object in
            // the order fourth, third, second.
            case 4: {
                Composer _composer = (Composer) obj1;
                int $changed = ((Integer) obj2).intValue();
                return ComposableLambdaImpl.j((ComposableLambdaImpl) firstArg, fourthArg, thirdArg, secondArg, changeFlags, _composer, $changed);
            }
            // Variants 5 and 6 use the same slot layout except for secondArg, which is a
            // SnapshotStateList here and a Function0 in variant 6.
            case 5: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                ExploreRowComposables.SelectablePlayableItem((Modifier) this.firstArg, (Playable) this.fourthArg, (SnapshotStateList) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }

            case 6: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                ExploreRowComposables.PlayableItem((Modifier) this.firstArg, (Playable) this.fourthArg, (Function0) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                DialogButtonsKt.RenderDialogButtons((Modifier) this.firstArg, (AppDialog) this.fourthArg, (Function0) this.thirdArg, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // Variants 8 and 9 never read obj2, so no Integer check happens; obj1 is cast inline.
            case 8: {
                VerticalItemPagerKt.CarouselVerticalItemPagerHuawei((PagerState) this.firstArg, (List) this.fourthArg, (Function1) this.thirdArg, (Function1) this.secondArg, (Composer) obj1, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // A Playable sits in secondArg, and fourthArg and thirdArg are both Function0, so
            // swapping those two still passes the casts.
            case 9: {
                VerticalItemPagerKt.CarouselItemHuawei((Modifier) this.firstArg, (Function0) this.fourthArg, (Function0) this.thirdArg, (Playable) this.secondArg, (Composer) obj1, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // firstArg must be Modifier.Companion itself, and any other Modifier fails the cast;
            // variant 12 has the same requirement.
            case 10: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                CarouselTabletContentKt.CarouselTabletContent((Modifier.Companion) this.firstArg, (List) this.fourthArg, (Function1) this.thirdArg, (Function2) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                DialogComposables.ProvideDialog((X_2) this.firstArg, (Function1) this.thirdArg, (Function0) this.fourthArg, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                PlayerSettingsKt.PlayerSettingsScreen((Modifier.Companion) this.firstArg, (State) this.fourthArg, (Function2) this.secondArg, (Function0) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // Variant 13 reads both SnapshotStateLists from firstArg and fourthArg, while variant
            // 14 below passes fourthArg first as a plain List.
            case 13: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                ChannelsKt.ChannelsScreen((SnapshotStateList) this.firstArg, (SnapshotStateList) this.fourthArg, (ChannelsUiMode) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                ChannelsKt.ChannelsContent((List) this.fourthArg, (SnapshotStateList) this.firstArg, (ChannelsUiMode) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                EditProfilesKt.EditProfilesScreenOld((MutableState) this.firstArg, (EditProfileMode) this.fourthArg, (Function1) this.thirdArg, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // Here secondArg carries the Modifier and firstArg a String, unlike most branches,
            // where the Modifier is in firstArg.
            case 16: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                GenreDialogKt.GenreContent((String) this.firstArg, (List) this.fourthArg, (Modifier) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // thirdArg and secondArg both hold Function1, so the casts cannot tell them apart if
            // they were swapped at construction.
            case 17: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                PurchasesTabsComposables.PurchasesScreen((State) this.firstArg, (List) this.fourthArg, (Function1) this.thirdArg, (Function1) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
            // Catches every variant other than 0 to 17, including negatives, so an unintended
            // number still reaches PurchasesContent and fails only if the slot casts do.
            default: {
                Composer composer = (Composer) obj1;
                ((Integer) obj2).intValue();
                PurchasesTabsComposables.PurchasesContent((SnapshotStateList) this.firstArg, (List) this.fourthArg, (String) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 1 with parameters in CarouselItemVertical order, so each argument lands in the
     * slot that branch reads for that position.
     */
    public ComposableLambdaWrapper(Playable firstArg, Function1 thirdArg, Function2 secondArg, Modifier fourthArg, int changeFlags) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.changeFlags = changeFlags;
    }

    /**
     * Generic form for any variant whose thirdArg is a function. When the fourth argument's static
     * type is a Function, such as Function0, Java picks this overload over the next one, so the
     * third argument goes to secondArg and the fourth to thirdArg.
     */
    public ComposableLambdaWrapper(Object firstArg, Object fourthArg, Object secondArg, Function thirdArg, int changeFlags, int variant) {
        this.variant = variant;

        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changeFlags = changeFlags;
    }

    /**
     * Fully untyped form, chosen when the fourth argument is not statically a Function; the third
     * argument then fills thirdArg and the fourth fills secondArg, the reverse of the overload
     * above. variant is stored as given, and only invoke's casts check the slot types.
     */
    public ComposableLambdaWrapper(Object firstArg, Object fourthArg, Object thirdArg, Object secondArg, int changeFlags, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changeFlags = changeFlags;
    }

    /**
     * Sets variant 14 with parameters in ChannelsContent order, so the List arrives in fourthArg
     * and the state list in firstArg.
     */
    public ComposableLambdaWrapper(List fourthArg, SnapshotStateList firstArg, ChannelsUiMode secondArg, Function1 thirdArg, int changeFlags) {
        this.variant = 14;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changeFlags = changeFlags;
    }

    /**
     * Sets variant 11. fourthArg and secondArg share the type Function0, so swapping them compiles
     * but changes which ProvideDialog parameter each one feeds.
     */
    public ComposableLambdaWrapper(X_2 firstArg, Function1 thirdArg, Function0 fourthArg, Function0 secondArg, int changeFlags) {
        this.variant = 11;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.changeFlags = changeFlags;
    }
}
