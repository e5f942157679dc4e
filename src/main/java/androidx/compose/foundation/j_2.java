/*
 * A two-argument composable callback that stores up to three objects, a boolean, a content
 * function and a flags int. On invoke it calls one composable function again with these values
 * plus the Composer it receives. Kind selects the target: 0 a tooltip popup helper, 1 a downloads
 * list, 2 a login form, 3 a seek bar preview, and any other value a guide card. The objects are
 * stored untyped and cast back in invoke, so each kind depends on being built with values of the
 * types its branch expects.
 */
package androidx.compose.foundation;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.PreviewThumbnailResult;
import com.lorlerex.common.exoplayer.BasePlayer;
import com.lorlerex.downloads.view.composables.DownloadsComposables;
import com.lorlerex.login.presentation.composables.LoginForm;
import com.lorlerex.player.view.composables.mobile.MobileMultiviewComposables;
import com.lorlerex.tvguide.ui.TvGuideCardKt;

import java.util.List;

import kotlinx.coroutines.z_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class j_2 implements Function2 {
    /**
     * Cast in invoke to a PopupPositionProvider, List, String, BasePlayer or Modifier.Companion,
     * depending on kind.
     */
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    /**
     * Declared as the general Function type; each branch casts it to the arity its target needs,
     * which is Function0, Function1 or Function2.
     */
    public final Function content;
    /**
     * Kind 0 passes this unchanged; every other kind sets bit 0 and passes the result through
     * updateChangedFlags first.
     */
    public final int flags;

    /**
     * The only constructor that takes kind explicitly; the others fix kind at 0, 1 or 4, so kinds
     * 2 and 3 can only come from here.
     */
    public j_2(Object first, boolean enabled, Object second, Function1 third, Function content, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Fixes kind 0. The scope is stored in third, so invoke casts third back to z_2.
     */
    public j_2(PopupPositionProvider provider, BasicTooltipState state, z_2 scope, boolean modal, Function2 content, int flags) {
        kind = 0;
        first = provider;
        second = state;
        third = scope;
        enabled = modal;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Fixes kind 1. The parameters arrive in the same order DownloadsListContent takes them, with
     * content before second and third.
     */
    public j_2(List items, boolean enabled, Function2 content, Function2 second_, Function1 third_, int flags) {
        kind = 1;
        first = items;
        this.enabled = enabled;
        this.content = content;
        second = second_;
        third = third_;
        this.flags = flags;
    }

    /**
     * Fixes kind 4, so any instance built through this constructor takes invoke's default branch.
     */
    public j_2(Modifier.Companion modifier, Playable playable, boolean enabled, Function1 third_, Function1 content, int flags) {
        kind = 4;
        first = modifier;
        second = playable;
        this.enabled = enabled;
        third = third_;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int prevFlags;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Unboxing a null second argument throws NullPointerException before
                // BasicTooltipKt.d is reached.
                int arg = (Integer) p2;
                Function2 bodyContentCallback = (Function2) content;
                // Unlike the other branches, kind 0 forwards flags as is and returns whatever
                // BasicTooltipKt.d returns.
                int updated = flags;
                return BasicTooltipKt.d(
                        (PopupPositionProvider) first,
                        (BasicTooltipState) second,
                        (z_2) third,
                        enabled,
                        bodyContentCallback,
                        updated,
                        composer,
                        arg);
            }

            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The Integer argument is only checked, not used: a null or non-Integer p2 still
                // throws, but its value never reaches the call.
                prevFlags = flags;
                // Bit 0 is set before the update; for example, flags 4 becomes 5 and flags 5 stays
                // 5.
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 1);
                DownloadsComposables.DownloadsListContent(
                        (List) first,
                        enabled,
                        (Function2) content,
                        (Function2) second,
                        (Function1) third,
                        composer,
                        updated1);
                // The call's result is not used; the shared Unit.INSTANCE value is returned instead.
                return Unit.INSTANCE;
            }

            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                prevFlags = flags;
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 1);
                // Here first is cast to String and content to Function0; a kind 2 instance built
                // with other types fails at this point with ClassCastException.
                LoginForm.loginScreen(
                        (String) first,
                        enabled,
                        (Function1) second,
                        (Function1) third,
                        (Function0) content,
                        composer,
                        updated2);
                return Unit.INSTANCE;
            }

            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                prevFlags = flags;
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 1);
                // In this branch second is a PreviewThumbnailResult, not a callback as it is for
                // kinds 1 and 2.
                MobileMultiviewComposables.previewSeekBar(
                        (BasePlayer) first,
                        enabled,
                        (PreviewThumbnailResult) second,
                        (Function1) third,
                        (Function2) content,
                        composer,
                        updated3);
                return Unit.INSTANCE;
            }

            // Kind 4 reaches this branch, as does any other value outside 0 to 3. The Integer
            // argument is only null-checked through getClass.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // content was stored as an Function and is cast to Function1 for the last callback slot.
                TvGuideCardKt.TvGuideCard((Modifier.Companion) first, (Playable) second, enabled, (Function1) third, (Function1) content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}
