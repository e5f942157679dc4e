/*
 * Measures and places ConstraintLayout content for Compose. measure_3p2s80s hands the incoming
 * constraints, layout direction, constraint set and child measurables to the shared Measurer, then
 * reports the packed size and a placement block that reads back from that same Measurer. Two
 * MutableState values are read before and after the measure step, so the layout is measured again
 * when either of them changes. The int variant picks only which placement class is created:
 * measuring is the same for every variant, and so are intrinsic sizes.
 */
package com.lorlerex.adverticalTVAds.ui.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer;

import com.lorlerex.common.ui.composables.ProgressDownloadButtonKt$DownloadProgressIndicator_L10cc54$$inlined$ConstraintLayout$2$1;
import com.lorlerex.tvguide.ui.AnimatedShimmerKt$ShimmerProgramCardItem_DzVHIIc$lambda$19$$inlined$ConstraintLayout$2$1;

import java.util.List;

public final class ConstraintMeasurePolicy implements MeasurePolicy {
    /**
     * Chooses the placement class in measure_3p2s80s: 0 uses the AdvertisementViewKt one, 1 the
     * ProgressDownloadButtonKt one, and any other value the AnimatedShimmerKt one.
     */
    public final int variant;
    public final MutableState beforeMeasureState;
    /**
     * The same instance is passed to the placement block, which places children from the state
     * that this measure call leaves in it, so placement must follow measurement on this Measurer.
     */
    public final Measurer measurer;
    public final ConstraintSetForInlineDsl constraintSet;
    public final MutableState afterMeasureState;

    public ConstraintMeasurePolicy(MutableState mutableState, Measurer measurer, ConstraintSetForInlineDsl constraintSetForInlineDsl, int i, MutableState mutableState2) {
        this.variant = i;
        this.beforeMeasureState = mutableState;
        this.measurer = measurer;
        this.constraintSet = constraintSetForInlineDsl;
        this.afterMeasureState = mutableState2;
    }

    /**
     * Delegates to the MeasurePolicy default, so the result is the same for every variant; the
     * other three intrinsic methods below follow the same pattern.
     */
    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int variant = this.variant;
        return MeasurePolicy.super.maxIntrinsicHeight(intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int variant = this.variant;
        return MeasurePolicy.super.maxIntrinsicWidth(intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        // The variant selects which ConstraintLayout content gets placed.
        switch (this.variant) {
            case 0: {
                // The value is read only so that this measure pass depends on the state; the value
                // itself is discarded.
                this.beforeMeasureState.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                // Width and height come back packed into one long IntSize value, which is why the
                // two getters below unpack it instead of reading separate results.
                long measuredSize = this.measurer.performMeasure_2eBlSMk(j, layoutDirection, this.constraintSet, list, 257);
                this.afterMeasureState.getValue();
                // Creates a layout of the measured size whose placement block reuses this measurer
                // and the same measurables list, so children are placed at the positions just
                // computed.
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(measuredSize), IntSize.getHeight_impl(measuredSize), null, new AdvertisementViewKt$AdvertisementView$19$invoke$$inlined$ConstraintLayout$2$1(this.measurer, list), 4, null);
            }
            // Same steps as variant 0; only the placement class differs.
            case 1: {
                this.beforeMeasureState.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long measuredSize = this.measurer.performMeasure_2eBlSMk(j, layoutDirection, this.constraintSet, list, 257);
                this.afterMeasureState.getValue();
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(measuredSize), IntSize.getHeight_impl(measuredSize), null, new ProgressDownloadButtonKt$DownloadProgressIndicator_L10cc54$$inlined$ConstraintLayout$2$1(this.measurer, list), 4, null);
            }
            // Reached for variant 2 and for any other value outside 0 and 1.
            default: {
                this.beforeMeasureState.getValue();
                LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                long measuredSize = this.measurer.performMeasure_2eBlSMk(j, layoutDirection, this.constraintSet, list, 257);
                this.afterMeasureState.getValue();
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(measuredSize), IntSize.getHeight_impl(measuredSize), null, new AnimatedShimmerKt$ShimmerProgramCardItem_DzVHIIc$lambda$19$$inlined$ConstraintLayout$2$1(this.measurer, list), 4, null);
            }
        }
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int variant = this.variant;
        return MeasurePolicy.super.minIntrinsicHeight(intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int variant = this.variant;
        return MeasurePolicy.super.minIntrinsicWidth(intrinsicMeasureScope, list, i);
    }
}
