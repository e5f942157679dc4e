/*
 * Reacts to slider movement by turning the slider fraction into a playback position and updating
 * the labels the player controls show. It writes the fraction and the player's duration into
 * shared state and derives the position in milliseconds as their product. For time-shifted streams
 * it refreshes a wall-clock label, and for on-demand and catch-up content an elapsed-time label.
 * It then marks a seek as in progress and reports it through onSeek. SeekFinishedAction derives
 * its final position from a progress state and a slider state in the same way.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.lorlerex.common.data.models.PlayType;
import com.lorlerex.common.exoplayer.BasePlayer;
import com.lorlerex.common.extensions.UiExtensionsKt;

import org.threeten.bp.ZonedDateTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class PlaybackProgressListener implements Function1 {
    /**
     * Both branches of the switch are identical, so kind does not change behaviour.
     */
    public final int kind;
    public final BasePlayer player;
    /**
     * When isActive is false, invoke changes no state and calls nothing, so slider movement is
     * ignored.
     */
    public final boolean isActive;
    public final MutableState sliderValue;
    public final MutableFloatState progressValue;
    public final MutableState timeLabel;
    public final MutableState startTime;
    public final MutableState positionText;
    public final MutableState seeking;
    public final Function2 onSeek;
    public final MutableState playType;

    public PlaybackProgressListener(BasePlayer player, boolean isActive, MutableState sliderValue, MutableFloatState progressValue, MutableState timeLabel, MutableState startTime, MutableState positionText, MutableState seeking, Function2 onSeek, MutableState playType, int kind) {
        this.kind = kind;
        this.player = player;
        this.isActive = isActive;
        this.sliderValue = sliderValue;
        this.progressValue = progressValue;
        this.timeLabel = timeLabel;
        this.startTime = startTime;
        this.positionText = positionText;
        this.seeking = seeking;
        this.onSeek = onSeek;
        this.playType = playType;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                float newValue = ((Number) input).floatValue();
                if (this.isActive) {
                    this.sliderValue.setValue(Float.valueOf(newValue));
                    // The duration is stored before it is read back on the next line, so the
                    // position always uses the player's current duration.
                    this.progressValue.setFloatValue(this.player.getDuration());
                    // A null slider value counts as 0. Example: a duration of 600000 and a
                    // fraction of 0.25 give a positionMs of 150000.0.
                    float positionMs = this.progressValue.getFloatValue() * (this.sliderValue.getValue() == null ? 0.0f : ((Number) this.sliderValue.getValue()).floatValue());
                    if (this.playType.getValue() == PlayType.TIMESHIFT) {
                        ZonedDateTime value = (ZonedDateTime) this.startTime.getValue();
                        // The cast to long happens before the division, so only whole seconds are
                        // added: 150500.0 ms becomes 150 seconds past startTime. With no start
                        // time, the label is cleared to an empty string.
                        this.timeLabel.setValue(value != null ? UiExtensionsKt.formatDate(value.plusSeconds((long) positionMs / 1000)) : "");
                    }
                    if (CollectionsKt.contains((Iterable) CollectionsKt.listOf(new PlayType[]{PlayType.VOD, PlayType.CATCHUP}), (PlayType) this.playType.getValue())) {
                        long position = (long) positionMs;
                        // Negative positions are clamped to 0 before formatting. LIVE matches
                        // neither branch, so neither label changes for it, though the seek is
                        // still reported.
                        this.positionText.setValue(UiExtensionsKt.formatDurationHms(position >= 0L ? position : 0L));
                    }
                    // seeking is set to true on every move, and onSeek gets true together with the
                    // truncated position.
                    this.seeking.setValue(Boolean.TRUE);
                    this.onSeek.invoke(Boolean.TRUE, Long.valueOf((long) positionMs));
                }
                return unit;
            }
            default: {
                float newValue = ((Number) input).floatValue();
                if (this.isActive) {
                    this.sliderValue.setValue(Float.valueOf(newValue));
                    this.progressValue.setFloatValue(this.player.getDuration());
                    float positionMs = this.progressValue.getFloatValue() * (this.sliderValue.getValue() == null ? 0.0f : ((Number) this.sliderValue.getValue()).floatValue());
                    if (this.playType.getValue() == PlayType.TIMESHIFT) {
                        ZonedDateTime value = (ZonedDateTime) this.startTime.getValue();
                        this.timeLabel.setValue(value != null ? UiExtensionsKt.formatDate(value.plusSeconds((long) positionMs / 1000)) : "");
                    }
                    if (CollectionsKt.contains((Iterable) CollectionsKt.listOf(new PlayType[]{PlayType.VOD, PlayType.CATCHUP}), (PlayType) this.playType.getValue())) {
                        long position = (long) positionMs;
                        this.positionText.setValue(UiExtensionsKt.formatDurationHms(position >= 0L ? position : 0L));
                    }
                    this.seeking.setValue(Boolean.TRUE);
                    this.onSeek.invoke(Boolean.TRUE, Long.valueOf((long) positionMs));
                }
                return unit;
            }
        }
    }
}
