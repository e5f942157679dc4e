/*
 * Replays one of two composables that take a SnapshotStateList, two floats, a boolean and two
 * callbacks, so Compose can call them again on recomposition. Two constructors fix kind. The one
 * whose parameters start with the list and then a float builds kind 1, which calls
 * RecommendationsRowMobileContent. The one starting with the list and then a callback builds kind
 * 0, which calls StateListRow. Both paths pass the arguments in the same order, min first and then
 * max.
 */
package app.details.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.composables.RecommendationsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSliderLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onFinished;
    public final SnapshotStateList values;
    public final Function1 onChange;
    public final float maxValue;
    public final int changed;
    public final float minValue;

    /**
     * Sets kind 1; the first float becomes minValue and the second becomes maxValue.
     */
    public ComposableSliderLambda(SnapshotStateList snapshotStateList, float f, boolean z, float f2, Function1 valueCallback, Function0 nodeFactory, int i) {
        this.kind = 1;
        this.values = snapshotStateList;
        this.minValue = f;
        this.enabled = z;
        this.maxValue = f2;
        this.onChange = valueCallback;
        this.onFinished = nodeFactory;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SnapshotStateList snapshotStateList = this.values;
                    float f = this.maxValue;
                    // Argument order differs from field order: the floats and flags come first,
                    // and the list and boolean come last. The Integer passed in is discarded in
                    // favour of the saved flags with bit 0 set.
                    StateListRowKt.StateListRow(this.minValue, f, updatedFlags, this.onFinished, this.onChange, composer, snapshotStateList, this.enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    SnapshotStateList snapshotStateList = this.values;
                    float f = this.maxValue;
                    RecommendationsKt.RecommendationsRowMobileContent(this.minValue, f, updatedFlags, this.onFinished, this.onChange, composer, snapshotStateList, this.enabled);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 0; the fields get the same values as with the other constructor, and only the
     * parameter order changes.
     */
    public ComposableSliderLambda(SnapshotStateList snapshotStateList, Function1 valueCallback, boolean z, float f, float f2, Function0 nodeFactory, int i) {
        this.kind = 0;
        this.values = snapshotStateList;
        this.onChange = valueCallback;
        this.enabled = z;
        this.minValue = f;
        this.maxValue = f2;
        this.onFinished = nodeFactory;
        this.changed = i;
    }
}
