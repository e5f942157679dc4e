/*
 * Restartable composable callback that calls the stepper title again with the captured text and
 * font size. Before the call, it sets bit 0 of the saved mask to force recomposition and passes
 * $$default through as the last int.
 */
package antenna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelLambda implements Function2 {
    public final String $text;
    public final float $fontSize;
    public final int $$changed;
    public final int $$default;

    public TextLabelLambda(String str, float f, int i, int i2) {
        this.$text = str;
        this.$fontSize = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        StepperKt.StepperTitle(this.$text, this.$fontSize, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
