/*
 * Returns a Boolean from a fixed float and a Boolean condition. Kind 0 yields true when the float
 * is exactly 0 or the condition is false; other kinds yield true only when it is exactly 180 and
 * the condition is true.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei;

import kotlin.jvm.functions.Function0;

public final class HuaweiVisibilityCondition implements Function0 {
    public final int kind;
    public final float threshold;
    public final Function0 condition;

    public HuaweiVisibilityCondition(int kind, float threshold, Function0 condition) {
        this.kind = kind;
        this.threshold = threshold;
        this.condition = condition;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With a threshold of 0 the condition is not called, and a near value such as
                // 0.001 fails the exact comparison.
                return this.threshold == 0.0f || !((Boolean) this.condition.invoke()).booleanValue();
            default:
                return this.threshold == 180.0f && ((Boolean) this.condition.invoke()).booleanValue();
        }
    }
}
