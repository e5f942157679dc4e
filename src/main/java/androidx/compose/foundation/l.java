package androidx.compose.foundation;

import H8.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import com.lorlerex.common.data.models.Playable;

import app.details.actionbuttons.FlowButtonsKt;

public final class l implements T8.n_2 {
    public final Object provider; // position provider, or the progress for kind 2
    public final Object content;
    public final Object state;
    public final Modifier modifier;
    public final boolean first;
    public final boolean second;
    public final H8.b_2 slot;
    public final int flags;
    public final int extraFlags;

    /**
     * Used for kinds 0 and 1, which cast provider, content, state and slot back to the types given
     * here.
     */
    public l(PopupPositionProvider provider, T8.n_2 content, BasicTooltipState state, Modifier modifier, boolean first, boolean second, T8.n_2 slotContent, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.content = content;
        this.state = state;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.slot = slotContent;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 2 reuses fields by position: progress goes in provider, the playable in content and the
     * second callback in state.
     */
    public l(Modifier modifier, Float progress, boolean first, Playable playable, boolean second, int flags, T8.k slotContent, T8.k callback, int extraFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.provider = progress;
        this.first = first;
        this.content = playable;
        this.second = second;
        this.flags = flags;
        this.slot = slotContent;
        this.state = callback;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // This is unboxed for every kind. The default branch ignores it and builds its mask from
        // extraFlags.
        int arg = (Integer) p2;
        switch (kind) {
            case 0: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.provider;
                T8.n_2 body = (T8.n_2) this.content;
                BasicTooltipState tooltipState = (BasicTooltipState) this.state;
                Modifier modifierObj = this.modifier;
                boolean modal = this.first;
                boolean focusable = this.second;
                T8.n_2 extra = (T8.n_2) this.slot;
                int result = this.flags;
                int $extraFlags = this.extraFlags;
                return BasicTooltipKt.a(positionProvider, body, tooltipState, modifierObj, modal, focusable, extra, result, $extraFlags, composer, arg);
            }

            // Same arguments in the same order as kind 0; only the callee differs.
            case 1: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.provider;
                T8.n_2 bodyContent = (T8.n_2) this.content;
                BasicTooltipState state = (BasicTooltipState) this.state;
                Modifier modifierObj = this.modifier;
                boolean modal = this.first;
                boolean focusable = this.second;
                T8.n_2 popupContent = (T8.n_2) this.slot;
                int result = this.flags;
                int $extraFlags = this.extraFlags;
                return BasicTooltip_androidKt.a(positionProvider, bodyContent, state, modifierObj, modal, focusable, popupContent, result, $extraFlags, composer, arg);
            }

            default: {
                // Here bit 0 is set on extraFlags, not flags. flags is passed as an ordinary
                // argument.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                Modifier modifierObj = this.modifier;
                Float progressObj = (Float) this.provider;
                boolean isDownloading = this.first;
                Playable items = (Playable) this.content;
                boolean hasPosters = this.second;
                T8.k posterClick = (T8.k) this.slot;
                T8.k clickAction = (T8.k) this.state;
                int result = this.flags;
                // The argument order follows FlowButtons: flags sits between hasPosters and the
                // two callbacks.
                FlowButtonsKt.FlowButtons(modifierObj, progressObj, isDownloading, items, hasPosters, result, posterClick, clickAction, composer, $changed);
                return p_2.a;
            }
        }
    }

    public final int kind;
}
