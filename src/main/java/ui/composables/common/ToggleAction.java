package ui.composables.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final Function1 onToggle;
    public final boolean viewStateIsValid;

    public ToggleAction(int kind, boolean viewStateIsValid, Function1 onToggle) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.viewStateIsValid = viewStateIsValid;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 pass the negated flag to onToggle and any other kind passes it
        // unchanged (kinds 1 and 2 were material's Checkbox and dropdown lambdas, left out).
        switch (this.kind) {
            case 0:
                this.onToggle.invoke(Boolean.valueOf(!this.viewStateIsValid));
                return Unit.INSTANCE;
            case 3:
                this.onToggle.invoke(Boolean.valueOf(!this.viewStateIsValid));
                return Unit.INSTANCE;
            default:
                this.onToggle.invoke(Boolean.valueOf(this.viewStateIsValid));
                return Unit.INSTANCE;
        }
    }
}
