/*
 * Replays one of three TvGuideCard composables, CurrentTimeText, TimeRangeText or DateTimeRow,
 * after a scope restart, each with the same stored modifier and playable. kind picks the target,
 * and the stored changed flags, with the lowest bit set, are passed through updateChangedFlags.
 */
package com.lorlerex.tvguide.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Restart lambda shared by three card parts; kind selects which one is recomposed. */
public final class PlayableContentDispatcher implements Function2 {
    public final int kind;
    public final Modifier.Companion modifierCompanion;
    public final Playable playable;
    public final int changed;

    /**
     * kind comes last in the parameter list although it is the first field set; 0 maps to
     * CurrentTimeText and 1 to TimeRangeText.
     */
    public PlayableContentDispatcher(Modifier.Companion modifierCompanion, Playable playable, int changed, int kind) {
        this.kind = kind;
        this.modifierCompanion = modifierCompanion;
        this.playable = playable;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // This local shadows the field, so the right side reads this.changed explicitly.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TvGuideCardKt.CurrentTimeText(modifierCompanion, playable, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TvGuideCardKt.TimeRangeText(modifierCompanion, playable, composer2, changed2);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 lands here; for example, kind 2 and kind 7 both draw
            // DateTimeRow.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TvGuideCardKt.DateTimeRow(modifierCompanion, playable, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
