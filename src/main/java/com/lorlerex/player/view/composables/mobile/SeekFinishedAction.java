/*
 * Finishes a slider drag: it clears the seeking flag, recomputes the final position from the
 * stored duration and slider fraction, and reports that position to two callbacks.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.lorlerex.common.exoplayer.BasePlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeekFinishedAction implements Function0 {
    /**
     * Both switch branches are identical, so kind has no effect on the result.
     */
    public final int kind;
    public final BasePlayer player;
    public final boolean enabled;
    public final MutableState seeking;
    public final MutableFloatState progressValue;
    public final MutableState sliderValue;
    public final Function2 onSeek;
    public final Function1 onSeekEnd;

    public SeekFinishedAction(BasePlayer player, boolean enabled, MutableState seeking, MutableFloatState progressValue, MutableState sliderValue, Function2 onSeek, Function1 onSeekEnd, int kind) {
        this.kind = kind;
        this.player = player;
        this.enabled = enabled;
        this.seeking = seeking;
        this.progressValue = progressValue;
        this.sliderValue = sliderValue;
        this.onSeek = onSeek;
        this.onSeekEnd = onSeekEnd;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Without a player, or when enabled is false, nothing happens and seeking keeps
                // whatever value it had.
                if (this.player != null && this.enabled) {
                    this.seeking.setValue(Boolean.FALSE);
                    // This is the same product used during the drag: progress 600000 times
                    // fraction 0.4 gives 240000.0, and a null fraction gives 0.
                    float position = this.progressValue.getFloatValue() * (this.sliderValue.getValue() == null ? 0.0f : ((Number) this.sliderValue.getValue()).floatValue());
                    // onSeek gets false with the position truncated to a long, then onSeekEnd gets
                    // the untruncated float. The order is fixed, so onSeek has already seen the
                    // end of the seek when onSeekEnd runs.
                    this.onSeek.invoke(Boolean.FALSE, Long.valueOf((long) position));
                    this.onSeekEnd.invoke(Float.valueOf(position));
                }
                return Unit.INSTANCE;
            default:
                if (this.player != null && this.enabled) {
                    this.seeking.setValue(Boolean.FALSE);
                    float position = this.progressValue.getFloatValue() * (this.sliderValue.getValue() == null ? 0.0f : ((Number) this.sliderValue.getValue()).floatValue());
                    this.onSeek.invoke(Boolean.FALSE, Long.valueOf((long) position));
                    this.onSeekEnd.invoke(Float.valueOf(position));
                }
                return Unit.INSTANCE;
        }
    }
}
