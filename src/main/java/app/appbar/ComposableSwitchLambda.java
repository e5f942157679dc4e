/*
 * Replays one of many composable calls, chosen by kind, with a single captured argument and the
 * flags of the original call. Most branches unbox or null-check the incoming Integer, then call
 * the target with flags | 1 passed through updateChangedFlags, which sets the low bit that Compose
 * reads as a forced recompose. Kinds 5 to 8 instead pass content, flags, composer and the incoming
 * int to library helpers and return whatever those helpers return. Kind 13 and any value outside 0
 * to 12 fall to the settings row.
 */
package app.appbar;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.Brush;

import com.lorlerex.common.data.models.SettingsItem;
import com.lorlerex.common.ui.composables.carousel.CarouselComposables;
import com.lorlerex.common.ui.composables.carousel.mobile.CarouselLayout;
import com.lorlerex.common.ui.composables.shimmer.ScreenContent;
import com.lorlerex.player.view.composables.mobile.MobileMultiviewComposables;
import com.lorlerex.torbevia.reminders.ui.composables.RemindersScreenUIKt;
import com.lorlerex.tvguide.ui.AnimatedShimmerKt;
import app.shimmer.RibbonsShimmerKt;
import app.shimmer.ShimmerComposables;
import settings.composables.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSwitchLambda implements Function2 {
    /**
     * The sole argument for the target. Its runtime type must match the cast in the branch that
     * kind selects, or invoke throws ClassCastException.
     */
    public final Object content;
    /**
     * The changed flags from the original call, reused unchanged on every restart.
     */
    public final int flags;
    public final int kind;

    /**
     * Both ints are plain int, so swapping flags and kind still compiles but picks the wrong
     * branch.
     */
    public ComposableSwitchLambda(Object content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null here makes the unboxing or getClass call in the chosen branch throw
        // NullPointerException.
        Integer changed = (Integer) obj2;
        // kind selects which composable is restarted with the captured content
        switch (this.kind) {
            case 0:
                // The value is discarded. The call only forces unboxing, so a null argument fails
                // before the restart.
                changed.intValue();
                AppBarKt.AppBar((AppBarConfig) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                AppBarKt.AppBarBackButton((Function0) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                // getClass is used only as a null check on the incoming value.
                changed.getClass();
                ShimmerComposables.ShimmerContent((ComposableLambda) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                RibbonsShimmerKt.RibbonsShimmer((ScreenContent) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                changed.getClass();
                RibbonsShimmerKt.CarouselShimmer((CarouselLayout) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                // Unlike the branches above, this one forwards the incoming int and hands back the
                // helper's return value in place of Unit.
                return InfiniteTransition.a((InfiniteTransition) this.content, this.flags, composer, changed.intValue());
            case 6:
                return LazySaveableStateHolderKt.b((Function3) this.content, this.flags, composer, changed.intValue());
            case 7:
                return CoreTextFieldKt.d((TextFieldSelectionManager) this.content, this.flags, composer, changed.intValue());
            case 8:
                return TextLinkScope.l((TextLinkScope) this.content, this.flags, composer, changed.intValue());
            case 9:
                changed.intValue();
                CarouselComposables.CarouselIndicator((PagerState) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                changed.intValue();
                MobileMultiviewComposables.MultiviewContent(this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                changed.intValue();
                RemindersScreenUIKt.RemindersContent((State) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                AnimatedShimmerKt.ShimmerItem((Brush) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Reached for kind 13 and any other unmatched value; for example, kind 99 also casts
            // content to SettingsItem.
            default:
                changed.intValue();
                SettingsScreenKt.SettingsItemRow((SettingsItem) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
