/*
 * Restartable composable callback: when the Compose runtime calls it with a Composer and a changed
 * mask, it calls one of eight composables again with the arguments captured at construction. The
 * classId set by the constructor picks the target: stepper buttons, a checkbox helper, a dialog
 * button, two profile header pieces, a search field, future-program action buttons, or details
 * text. The three constructors fill the same four object and flag slots in different parameter
 * orders. Each switch case casts those slots to the types its own target expects, so a field name
 * matches its contents in only some cases.
 */
package antenna;

import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.profile.presentation.composables.HeaderLayerKt;
import com.lorlerex.search.presentation.composables.common.SearchTextFieldKt;
import app.common.util.CommonUtils;
import app.details.actionbuttons.ActionButtonsKt;
import app.details.tabs.DetailsTabsKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiComposableLambda implements Function2 {
    public final int classId;
    public final Object $element;
    public final boolean $enabled;
    public final Object $interactionSource;
    public final Object $modifier;
    /**
     * This is the mask of the original call; every case except 1 sets its low bit and passes it
     * through updateChangedFlags, while case 1 passes it on unchanged.
     */
    public final int $$changed;

    /**
     * Takes a Modifier first; the third object argument goes into $interactionSource.
     */
    public MultiComposableLambda(Modifier modifier, Object obj, boolean z, Function composableLambda3, int i, int i2) {
        this.classId = i2;
        this.$modifier = modifier;
        this.$element = obj;
        this.$enabled = z;
        this.$interactionSource = composableLambda3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only case 1 uses the runtime's mask; the other cases build their mask from $$changed.
        int intValue = ((Number) obj2).intValue();
        switch (this.classId) {
            case 0:
                // Setting bit 0 marks the repeated call as forced so the target recomposes instead
                // of skipping, and the result is then passed through updateChangedFlags; for
                // example, a stored mask of 6 becomes 7 before that call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z = this.$enabled;
                // In this case $modifier holds an Integer, and $element and $interactionSource
                // hold the two click callbacks.
                StepperKt.StepperButtons(z, (Integer) this.$modifier, (Function0) this.$element, (Function0) this.$interactionSource, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                // Calls the checkbox helper and returns its result instead of Unit, with both
                // masks passed through unchanged.
                return CheckboxKt.b(this.$enabled, (ToggleableState) this.$modifier, (Modifier) this.$element, (CheckboxColors) this.$interactionSource, this.$$changed, composer, intValue);
            case 2:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str = (String) this.$modifier;
                boolean z2 = this.$enabled;
                CommonUtils.DialogButton(z2, str, (Function0) this.$element, (ButtonColors) this.$interactionSource, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z3 = this.$enabled;
                HeaderLayerKt.DefaultProfileOption((Modifier) this.$modifier, z3, (Function1) this.$element, (Function1) this.$interactionSource, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z4 = this.$enabled;
                HeaderLayerKt.HeaderLayer((String) this.$modifier, z4, (Function1) this.$element, (Function1) this.$interactionSource, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z5 = this.$enabled;
                SearchTextFieldKt.SearchTextField((Modifier) this.$modifier, (String) this.$element, z5, (Function1) this.$interactionSource, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z6 = this.$enabled;
                // In this case $interactionSource holds a two-argument callback.
                ActionButtonsKt.renderFutureProgramButtons((Modifier) this.$modifier, (Playable) this.$element, z6, (Function2) this.$interactionSource, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            // Any classId other than 0 to 6 draws DetailsText with a list and two mutable states.
            default:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z7 = this.$enabled;
                DetailsTabsKt.DetailsText((List) this.$modifier, z7, (MutableState) this.$element, (MutableState) this.$interactionSource, composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }

    /**
     * Use this overload when the enabled flag comes first; the next three arguments go into
     * $modifier, $element and $interactionSource, in that order.
     */
    public MultiComposableLambda(boolean z, Object obj, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.$enabled = z;
        this.$modifier = obj;
        this.$element = obj2;
        this.$interactionSource = obj3;
        this.$$changed = i;
    }

    /**
     * Use this overload for targets whose first argument is an object and whose second is the
     * flag.
     */
    public MultiComposableLambda(Object obj, boolean z, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.$modifier = obj;
        this.$enabled = z;
        this.$element = obj2;
        this.$interactionSource = obj3;
        this.$$changed = i;
    }
}
