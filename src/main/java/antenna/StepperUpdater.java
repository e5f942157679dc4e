/*
 * Restartable composable callback that calls again a composable taking a single int: the maturity
 * info text for classId 0, or the no-programs-for-date message for any other value.
 */
package antenna;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.tvguide.ui.ScheduleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepperUpdater implements Function2 {
    public final int classId;
    public final int $$changed;
    public final int $$default;

    /**
     * The first argument becomes $$default, the value passed to the target, and the second becomes
     * $$changed, the mask.
     */
    public StepperUpdater(int i, int i2, int i3) {
        this.classId = i3;
        this.$$default = i;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.classId) {
            case 0:
                // Bit 0 forces the repeated call to recompose, and the stored value is passed as
                // the composable's int argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RatingStepKt.MaturityInfoText(this.$$default, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScheduleKt.NotAvailableProgramsForDate(this.$$default, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
