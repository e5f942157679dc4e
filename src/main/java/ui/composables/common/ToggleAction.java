package ui.composables.common;

import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ExposedDropdownMenu_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int $kind;
    public final Function1 $onToggle;
    public final boolean $viewStateIsValid;

    public ToggleAction(int i, boolean z, Function1 valueCallback) {
        this.$kind = i;
        this.$onToggle = valueCallback;
        this.$viewStateIsValid = z;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 pass the negated flag to onToggle and any kind above 3 passes it
        // unchanged. Kinds 1 and 2 return the result of CheckboxKt.e or
        // ExposedDropdownMenu_androidKt.b.
        switch (this.$kind) {
            case 0:
                this.$onToggle.invoke(Boolean.valueOf(!this.$viewStateIsValid));
                return Unit.INSTANCE;
            case 1:
                return CheckboxKt.e(this.$onToggle, this.$viewStateIsValid);
            case 2:
                return ExposedDropdownMenu_androidKt.b(this.$onToggle, this.$viewStateIsValid);
            case 3:
                this.$onToggle.invoke(Boolean.valueOf(!this.$viewStateIsValid));
                return Unit.INSTANCE;
            default:
                this.$onToggle.invoke(Boolean.valueOf(this.$viewStateIsValid));
                return Unit.INSTANCE;
        }
    }
}
