/*
 * Click handler for one option in a single-choice list. Tapping an option that is not already
 * selected stores its index in selectedIndexState at once. It then launches a coroutine in scope
 * that carries onSelect, index and onChanged.
 */
package com.lorlerex.profile.presentation.composables.mobile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SelectIndexAction implements Function0 {
    public final boolean selected;
    public final MutableState selectedIndexState;
    public final int index;
    public final CoroutineScope scope;
    public final Function1 onSelect;
    public final Function1 onChanged;

    public SelectIndexAction(boolean selected,
                             MutableState selectedIndexState, int index,
                             CoroutineScope scope,
                             Function1 onSelect,
                             Function1 onChanged) {
        this.selected = selected;
        this.selectedIndexState = selectedIndexState;
        this.index = index;
        this.scope = scope;
        this.onSelect = onSelect;
        this.onChanged = onChanged;
    }

    @Override
    public final Object invoke() {
        // A tap on the already selected option neither rewrites the state nor launches a
        // coroutine.
        if (!selected) {
            // Written before the launch, so the new selection is in the state before the coroutine
            // runs. For example, index 2 sets the state to 2 and then launches.
            selectedIndexState.setValue(index);
            // Default start with no context beyond the scope's own, and the returned Job is not
            // kept.
            BuildersKt.launch(
                    scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new MultipleChoiceKt$RadioOptions$1$3$2$1$1$finalModifier$1$1$1(
                            onSelect, index, onChanged, null
                    )
            );
        }
        return Unit.INSTANCE;
    }
}
