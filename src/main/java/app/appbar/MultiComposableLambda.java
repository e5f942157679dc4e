/*
 * Replays one of many two-argument composable calls, chosen by kind, with the captured first and
 * second arguments and the original flags. Most branches check the incoming Integer, then call the
 * target with flags | 1 passed through updateChangedFlags. Kinds 2 to 10 instead pass both
 * arguments, flags, composer and the incoming int to library helpers and return their result. The
 * general constructor takes any kind, while the second one fixes kind 8 for an array of arguments
 * and a ComposableLambdaNImpl. Kind 21 and any unmatched value reach the account option item.
 */
package app.appbar;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.media3.exoplayer.ExoPlayer;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.PreviewThumbnailResult;
import com.lorlerex.common.data.models.ui.AppBarMenuActionItem;
import com.lorlerex.common.data.models.ui.MenuItemType;
import com.lorlerex.common.ui.composables.MenuComposables;
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.VerticalItemPagerKt;
import com.lorlerex.downloads.view.composables.CommonKt;
import com.lorlerex.downloads.view.data.ExpiredDownloadOption;
import com.lorlerex.player.view.composables.mobile.MobileMultiviewComposables;
import com.lorlerex.player.view.composables.mobile.PlayerSettingsKt;
import com.lorlerex.torbevia.reminders.ui.composables.RemindersScreenUIKt;
import com.lorlerex.tvguide.ui.TvGuideComposableKt;
import app.player.option.PlayerOption;
import app.info.compose.InfoDialogKt;
import app.reflect.ContentSlot;
import myaccount.MyAccountScreenKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.K_2;

public final class MultiComposableLambda implements Function2 {
    /**
     * The first argument. Each branch casts it to a different type, so it must match the one that
     * kind selects.
     */
    public final Object first;
    /**
     * The changed flags of the original call, reused on each restart.
     */
    public final int flags;
    public final int kind;
    /**
     * The second argument, cast per branch like first. In several branches it is a callback such
     * as a Function1 or Function2.
     */
    public final Object second;

    /**
     * flags precedes kind, and both are int, so a swap still compiles but routes to the wrong
     * branch.
     */
    public MultiComposableLambda(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null here makes the unboxing or getClass in the chosen branch throw before the target
        // runs.
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // This only unboxes; the value is unused because the restart passes the saved
                // flags instead.
                changed.intValue();
                AppBarKt.AppBarMenuAction((AppBarMenuActionItem) this.first, (Modifier) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                InfoDialogKt.InfoDialog((String) this.first, (String) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                // From here to kind 10, the incoming int is forwarded and the helper's return
                // value replaces Unit.
                return Transition.b((Transition) this.first, this.second, this.flags, composer, changed.intValue());
            case 3:
                return ContextMenuScope.a((ContextMenuScope) this.first, (ContextMenuColors) this.second, this.flags,
                        composer, changed.intValue());
            case 4:
                return CompositionLocalKt.a((ProvidedValue) this.first, (Function2) this.second, this.flags, composer, changed.intValue());
            case 5:
                return CompositionLocalKt.c((ProvidedValue[]) this.first, (Function2) this.second, this.flags, composer, changed.intValue());
            case 6:
                return CompositionLocalKt.b((CompositionLocalContext) this.first, (Function2) this.second, this.flags, composer, changed.intValue());
            case 7:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.first, this.second, this.flags, composer, changed.intValue());
            case 8:
                // The argument order differs here: first is the Object array, flags comes next and
                // second is the ComposableLambdaNImpl, matching the kind 8 constructor.
                return ComposableLambdaNImpl.a((Object[]) this.first, this.flags, (ComposableLambdaNImpl) this.second, composer, changed.intValue());
            case 9:
                return ComposeViewAdapter.d((ComposeViewAdapter) this.first, (Function2) this.second, this.flags, composer, changed.intValue());
            case 10:
                return InspectableKt.b((CompositionDataRecord) this.first, (Function2) this.second, this.flags, composer, changed.intValue());
            case 11:
                // getClass serves only as a null check on the incoming Integer.
                changed.getClass();
                ContentSlot.FlowContent((K_2) this.first, (Function1) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                changed.intValue();
                MenuComposables.MenuItem((MenuItemType) this.first, (Function1) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                changed.intValue();
                // second is a no-argument Function0, unlike the Function1 and Function2 callbacks
                // in nearby branches.
                VerticalItemPagerKt.VideoPlayer((ExoPlayer) this.first, (Function0) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                changed.intValue();
                CommonKt.ExpiredDownloadOptionItem((ExpiredDownloadOption) this.first, (Function1) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                changed.intValue();
                MobileMultiviewComposables.PlayableInfo((Playable) this.first, (String) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                changed.getClass();
                MobileMultiviewComposables.PreviewThumbnail((PreviewThumbnailResult) this.first, (Modifier) this.second,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                changed.getClass();
                // The cast requires a java.util.ArrayList, so any other List implementation throws
                // ClassCastException.
                PlayerSettingsKt.SettingsOptionsList((ArrayList) this.first, (Function2) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                changed.intValue();
                PlayerSettingsKt.SettingsOption((PlayerOption) this.first, (Function2) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                changed.getClass();
                // first is a plain List, while second must be a SnapshotStateList, a list Compose
                // observes for changes.
                RemindersScreenUIKt.RemindersList((List) this.first, (SnapshotStateList) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                changed.getClass();
                // first must be the Modifier.Companion object itself, since the cast is to that
                // class and not to Modifier.
                TvGuideComposableKt.TvGuideHeader((Modifier.Companion) this.first, (Function0) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Reached by kind 21 and any other unmatched value; for example, kind 40 also casts to
            // OptionItem and Function1.
            default:
                changed.intValue();
                MyAccountScreenKt.AccountOptionItem((OptionItem) this.first, (Function1) this.second, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds a kind 8 instance, so invoke passes the array, flags and ComposableLambdaNImpl
     * to the kind 8 helper.
     */
    public MultiComposableLambda(Object[] first, int flags, ComposableLambdaNImpl second) {
        this.kind = 8;
        this.first = first;
        this.flags = flags;
        this.second = second;
    }
}
