package androidx.compose.foundation;

import H8.p_2;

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

public final class j_2 implements T8.n_2 {
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    public final H8.b_2 content;
    public final int flags;

    /**
     * General constructor, used for kinds 2 and 3; the typed constructors fix kinds 0, 1 and 4.
     * Field types are checked only when invoke casts them.
     */
    public j_2(Object first, boolean enabled, Object second, T8.k third, H8.b_2 content, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Kind 0: provider, state and scope go into first, second and third, matching the casts in
     * invoke.
     */
    public j_2(PopupPositionProvider provider, BasicTooltipState state, z_2 scope, boolean modal, T8.n_2 content, int flags) {
        kind = 0;
        first = provider;
        second = state;
        third = scope;
        enabled = modal;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Kind 1: the second composable callback goes into second and the plain callback into third.
     */
    public j_2(List items, boolean enabled, T8.n_2 content, T8.n_2 second_, T8.k third_, int flags) {
        kind = 1;
        first = items;
        this.enabled = enabled;
        this.content = content;
        second = second_;
        third = third_;
        this.flags = flags;
    }

    public j_2(Modifier.Companion modifier, Playable playable, boolean enabled, T8.k third_, T8.k content, int flags) {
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
                int arg = (Integer) p2;
                T8.n_2 bodyContentCallback = (T8.n_2) content;
                int updated = flags;
                // Only kind 0 passes the incoming mask through. The other kinds discard it and
                // rebuild a mask from flags.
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
                prevFlags = flags;
                // OR-ing 1 sets bit 0 before updateChangedFlags adjusts the rest, so stored flags
                // 6 become 7.
                int updated1 = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 1);
                DownloadsComposables.DownloadsListContent(
                        (List) first,
                        enabled,
                        (T8.n_2) content,
                        (T8.n_2) second,
                        (T8.k) third,
                        composer,
                        updated1);
                // The call's result is not used; the shared p_2.a value is returned instead.
                return p_2.a;
            }

            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                prevFlags = flags;
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 1);
                // Kind 2 needs a String in first, so the general constructor must have been given
                // one.
                LoginForm.loginScreen(
                        (String) first,
                        enabled,
                        (T8.k) second,
                        (T8.k) third,
                        (T8.a_2) content,
                        composer,
                        updated2);
                return p_2.a;
            }

            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                prevFlags = flags;
                int updated3 = RecomposeScopeImplKt.updateChangedFlags(prevFlags | 1);
                // Kind 3 needs a BasePlayer in first and a PreviewThumbnailResult in second.
                MobileMultiviewComposables.previewSeekBar(
                        (BasePlayer) first,
                        enabled,
                        (PreviewThumbnailResult) second,
                        (T8.k) third,
                        (T8.n_2) content,
                        composer,
                        updated3);
                return p_2.a;
            }

            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // content was stored as an H8.b_2 and is cast to T8.k for the last callback slot.
                TvGuideCardKt.TvGuideCard((Modifier.Companion) first, (Playable) second, enabled, (T8.k) third, (T8.k) content, composer, changed);
                return p_2.a;
            }
        }
    }

    public final int kind;
}
