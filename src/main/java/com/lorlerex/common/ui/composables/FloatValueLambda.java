/*
 * Returns the captured Float boxed, or 0.0f when it is null. The variant picks a branch, but both
 * branches return the same value.
 */
package com.lorlerex.common.ui.composables;

import kotlin.jvm.functions.Function0;

public final class FloatValueLambda implements Function0 {
    public final int variant;
    public final Float value;

    public FloatValueLambda(int variant, Float value) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Float.valueOf(this.value != null ? this.value.floatValue() : 0.0f);
            default:
                return Float.valueOf(this.value != null ? this.value.floatValue() : 0.0f);
        }
    }
}
