/*
 * Draws a Material 3 slider for the player, with a custom thumb and track, inside a composable
 * lambda that Compose can skip. The stored value is sanitised before drawing. The thumb receives
 * the enabled flag, the range callback, the range and the colors, and the track receives the
 * colors. The slider's change and finish callbacks are passed straight through.
 */
package com.lorlerex.player.view.composables.mobile;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSliderContent implements Function2 {
    public final float value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final Function0 onValueChangeFinished;
    public final SliderColors colors;
    public final boolean enabled;
    public final Function1 onRangeChange;
    public final float range;

    public PlayerSliderContent(float value, Function1 onValueChange, Modifier modifier, Function0 onValueChangeFinished, SliderColors colors, boolean enabled, Function1 onRangeChange, float range) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.onValueChangeFinished = onValueChangeFinished;
        this.colors = colors;
        this.enabled = enabled;
        this.onRangeChange = onRangeChange;
        this.range = range;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        boolean isTraceInProgress;
        Composer composer = (Composer) composerObject;
        int changedFlags = ((Number) changed).intValue();
        // The body is skipped only when the low two bits of the changed flags equal 2 and the
        // composer reports skipping. Any other flag value, such as 0 or 1, forces the slider to be
        // drawn.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            // traceEventStart and traceEventEnd must stay paired around the body, each guarded by
            // its own isTraceInProgress check.
            isTraceInProgress = ComposerKt.isTraceInProgress();
            if (isTraceInProgress) {
                ComposerKt.traceEventStart(-1865238087, changedFlags, -1, "com.lorlerex.player.view.composables.mobile.PlayerSlider.<anonymous> (PlayerInfoAndControlsScreen.kt:1263)");
            }
            float current = this.value;
            // NaN and negative values are shown as an empty slider
            float coercedValue = !Float.isNaN(current) && !(current < 0.0f) ? F4.a_2.l(current, 0.0f, 1.0f) : 0.0f;
            // The thumb and track lambdas are remembered under fixed keys, so one lambda instance
            // per key is kept across recompositions.
            SliderKt.Slider(coercedValue, this.onValueChange, this.modifier, false, this.onValueChangeFinished, this.colors, null, 0, ComposableLambdaKt.rememberComposableLambda(154365949, true, new PlayerSliderLambda(this.enabled, this.onRangeChange, this.range, this.colors), composer, 54), ComposableLambdaKt.rememberComposableLambda(-16473508, true, new SliderTrackLambda(this.colors), composer, 54), new a9.a_2(0.0f, 1.0f), composer, 905969664, 0, 200);
            isTraceInProgress = ComposerKt.isTraceInProgress();
            if (isTraceInProgress) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
