package ui.composables.common;

import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ExposedDropdownMenu_androidKt;

public final class ToggleAction implements T8.a_2 {
    public final int $kind;
    public final T8.k $onToggle;
    public final boolean $viewStateIsValid;

    public ToggleAction(int i, boolean z, T8.k valueCallback) {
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
                return H8.p_2.a;
            case 1:
                return CheckboxKt.e(this.$onToggle, this.$viewStateIsValid);
            case 2:
                return ExposedDropdownMenu_androidKt.b(this.$onToggle, this.$viewStateIsValid);
            case 3:
                this.$onToggle.invoke(Boolean.valueOf(!this.$viewStateIsValid));
                return H8.p_2.a;
            default:
                this.$onToggle.invoke(Boolean.valueOf(this.$viewStateIsValid));
                return H8.p_2.a;
        }
    }
}
