/*
 * Callback that reports a playable together with the opposite of a stored on/off flag. The Boolean
 * it receives is not read, so every call passes the same pair: the playable and the negation of
 * isOn.
 */
package com.lorlerex.player.view.composables.mobile;

import com.lorlerex.common.data.models.Playable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InvertedPlayableCallback implements Function1<Boolean, Unit> {
    public final int variant;
    public final Function2 onChange;
    public final boolean isOn;
    public final Playable playable;

    public InvertedPlayableCallback(Function2 onChange, boolean isOn,
            Playable playable, int variant) {
        this.variant = variant;
        this.onChange = onChange;
        this.isOn = isOn;
        this.playable = playable;
    }

    @Override
    public final Unit invoke(Boolean p0) {
        // Both variants do the same thing; for example, with isOn true each call invokes
        // onChange(playable, false).
        switch (variant) {
            case 0: {
                Boolean inverted = !isOn;
                onChange.invoke(playable, inverted);
                return Unit.INSTANCE;
            }
            default: {
                Boolean inverted = !isOn;
                onChange.invoke(playable, inverted);
                return Unit.INSTANCE;
            }
        }
    }
}
