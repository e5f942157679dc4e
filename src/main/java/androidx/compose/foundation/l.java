/*
 * A two-argument composable callback holding nine captured values and a kind. Invoke passes them,
 * with the received Composer and int, to a tooltip composable for kinds 0 and 1, or to FlowButtons
 * for any other kind. Kinds 0 and 1 read the fields with identical casts and differ only in
 * whether BasicTooltipKt.a or BasicTooltip_androidKt.a is called; that call's result is returned.
 * The second constructor fixes kind 2 and reuses provider, content, state and slot to hold a
 * Float, a Playable and two Function1 callbacks.
 */
package androidx.compose.foundation;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import com.lorlerex.common.data.models.Playable;

import app.details.actionbuttons.FlowButtonsKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l implements Function2 {
    public final Object provider; // position provider, or the progress for kind 2
    /**
     * Holds a Function2 body for kinds 0 and 1, and a Playable for kind 2.
     */
    public final Object content;
    /**
     * Holds a BasicTooltipState for kinds 0 and 1, and the second Function1 callback for kind 2.
     */
    public final Object state;
    public final Modifier modifier;
    public final boolean first;
    public final boolean second;
    /**
     * Holds a Function2 for the tooltip kinds, and the first Function1 callback for kind 2.
     */
    public final Function slot;
    public final int flags;
    /**
     * Kinds 0 and 1 forward this unchanged; kind 2 instead derives its changed mask from it.
     */
    public final int extraFlags;

    /**
     * Use this constructor with kinds 0 and 1 only. Any other kind takes the default branch, which
     * needs a Float in provider and a Playable in content.
     */
    public l(PopupPositionProvider provider, Function2 content, BasicTooltipState state, Modifier modifier, boolean first, boolean second, Function2 slotContent, int flags, int extraFlags, int kind) {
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
     * Fixes kind 2. The two flag ints swap roles here: flags goes to FlowButtons as a plain value,
     * and extraFlags becomes the changed mask.
     */
    public l(Modifier modifier, Float progress, boolean first, Playable playable, boolean second, int flags, Function1 slotContent, Function1 callback, int extraFlags) {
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
        // This is unboxed up front, so a null second argument throws for every kind, even though
        // kind 2 ignores arg.
        int arg = (Integer) p2;
        switch (kind) {
            case 0: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.provider;
                Function2 body = (Function2) this.content;
                BasicTooltipState tooltipState = (BasicTooltipState) this.state;
                Modifier modifierObj = this.modifier;
                boolean modal = this.first;
                boolean focusable = this.second;
                Function2 extra = (Function2) this.slot;
                int result = this.flags;
                int $extraFlags = this.extraFlags;
                return BasicTooltipKt.a(positionProvider, body, tooltipState, modifierObj, modal, focusable, extra, result, $extraFlags, composer, arg);
            }

            case 1: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) this.provider;
                Function2 bodyContent = (Function2) this.content;
                BasicTooltipState state = (BasicTooltipState) this.state;
                Modifier modifierObj = this.modifier;
                boolean modal = this.first;
                boolean focusable = this.second;
                Function2 popupContent = (Function2) this.slot;
                int result = this.flags;
                int $extraFlags = this.extraFlags;
                return BasicTooltip_androidKt.a(positionProvider, bodyContent, state, modifierObj, modal, focusable, popupContent, result, $extraFlags, composer, arg);
            }

            default: {
                // Here extraFlags, not flags, gets bit 0 set; for example, 2 becomes 3. It is the
                // only mask FlowButtons receives.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
                Modifier modifierObj = this.modifier;
                Float progressObj = (Float) this.provider;
                boolean isDownloading = this.first;
                Playable items = (Playable) this.content;
                boolean hasPosters = this.second;
                Function1 posterClick = (Function1) this.slot;
                Function1 clickAction = (Function1) this.state;
                int result = this.flags;
                // flags is the sixth argument, placed between the second boolean and the two
                // callbacks rather than beside the Composer.
                FlowButtonsKt.FlowButtons(modifierObj, progressObj, isDownloading, items, hasPosters, result, posterClick, clickAction, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
}
