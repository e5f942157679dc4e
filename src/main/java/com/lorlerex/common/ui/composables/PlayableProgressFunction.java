/*
 * Computes a progress fraction for a Playable on demand. Kind 0 uses the programme fields, and any
 * other kind uses getProgress.
 */
package com.lorlerex.common.ui.composables;

import com.lorlerex.common.data.models.Playable;
import kotlin.jvm.functions.Function0;

public final class PlayableProgressFunction implements Function0 {
    public final int kind;
    public final Playable playable;

    public PlayableProgressFunction(Playable playable, int kind) {
        this.kind = kind;
        this.playable = playable;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 dereferences playable without a null check, so it needs a non-null
                // Playable. A missing duration makes the result 0.
                Integer programDuration = this.playable.getProgramDuration();
                Float duration = programDuration != null ? Float.valueOf(programDuration.intValue()) : null;
                // A zero duration also returns 0 instead of dividing. For example, a progress of
                // 30 over a duration of 120 gives 0.25.
                return (duration != null && duration.floatValue() != 0.0F) ? Float.valueOf(this.playable.getProgramProgress() / duration.floatValue()) : Float.valueOf(0.0F);
            case 1:
                // A null playable gives 0 rather than throwing.
                return this.playable != null ? Float.valueOf(this.playable.getProgress()) : 0.0F;
            default:
                return this.playable != null ? Float.valueOf(this.playable.getProgress()) : 0.0F;
        }
    }
}
