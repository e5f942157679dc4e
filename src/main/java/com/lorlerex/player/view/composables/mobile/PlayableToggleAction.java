/*
 * Zero-argument action with two uses, chosen by variant. Variants 0 and 1 act on a playable: with
 * useToggle set they pass the negated current flag and the playable to a two-argument callback,
 * and otherwise they hand the playable to onSelect. The second constructor sets variant 2; in that
 * case the same untyped fields hold state objects, and invoke returns a Boolean built from UI
 * state and two visibility checks.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.extensions.ContextExtensionsKt;
import com.lorlerex.player.view.PlayerUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayableToggleAction implements Function0 {
    // 0 and 1 toggle or select a playable, 2 computes a visibility flag
    public final int variant;
    public final boolean useToggle;
    /**
     * Untyped so that one field serves both uses: a Function2 from the first constructor, or a
     * State holding PlayerUiState from the second.
     */
    public final Object callback;
    public final boolean current;
    /**
     * Either the Playable to act on or, for variant 2, a MutableState holding a Boolean.
     */
    public final Object playable;
    /**
     * Either the one-argument select callback or, for variant 2, a MutableState holding a Boolean
     * that lets the result stay true while controls are locked.
     */
    public final Object onSelect;

    public PlayableToggleAction(boolean useToggle, Function2 callback, boolean current, Playable playable,
            Function1 onSelect, int variant) {
        this.variant = variant;
        this.useToggle = useToggle;
        this.callback = callback;
        this.current = current;
        this.playable = playable;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Playable item = (Playable) playable;
                // For example, useToggle true with current false calls callback(true, item);
                // useToggle false ignores current and calls onSelect(item).
                if (useToggle) {
                    Boolean toggled = !this.current;
                    ((Function2) this.callback).invoke(toggled, item);
                } else {
                    ((Function1) onSelect).invoke(item);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Playable item = (Playable) playable;
                if (useToggle) {
                    Boolean toggled = !this.current;
                    ((Function2) this.callback).invoke(toggled, item);
                } else {
                    ((Function1) onSelect).invoke(item);
                }
                return Unit.INSTANCE;
            }
            default:
                // True only when controls are not hidden, and either not locked or the onSelect
                // state is true, and at least one of two cases holds: useToggle or a false current
                // together with checkToggleVisibility, or a false playable state together with
                // checkStateVisibility. For example, controls shown and unlocked, useToggle true
                // and checkToggleVisibility true give true.
                return ((useToggle || !current) && ContextExtensionsKt.checkToggleVisibility()
                        || !(Boolean) ((MutableState) playable).getValue() && ContextExtensionsKt.checkStateVisibility())
                        && !(Boolean) ((PlayerUiState) ((State) callback).getValue()).controlsHidden.getValue()
                        && (!(Boolean) ((PlayerUiState) ((State) callback).getValue()).controlsLocked.getValue()
                                || (Boolean) ((MutableState) onSelect).getValue());
        }
    }

    /**
     * Fixes variant at 2, so invoke evaluates the visibility expression instead of running a
     * callback.
     */
    public PlayableToggleAction(boolean useToggle, boolean current, State callback,
            MutableState playable, MutableState onSelect) {
        this.variant = 2;
        this.useToggle = useToggle;
        this.current = current;
        this.callback = callback;
        this.playable = playable;
        this.onSelect = onSelect;
    }
}
