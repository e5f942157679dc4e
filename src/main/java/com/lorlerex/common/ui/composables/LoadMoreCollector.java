/*
 * Flow collector that compares each emitted Integer with the size of a list and calls a load
 * callback when the value gets near the end. A load runs only when three conditions hold: the
 * value is at least the size minus the threshold, the loading flag is false, and
 * ContextExtensionsKt.isHuaweiModel() returns true. The loading flag is set before the callback
 * runs and is cleared right after it returns.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.MutableState;

import com.lorlerex.common.extensions.ContextExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadMoreCollector implements FlowCollector {

    public final List items;

    // How many items before the end of the list loading starts
    public final int threshold;

    public final Function0 onLoadMore;

    public final MutableState isLoading;

    public LoadMoreCollector(List items, int threshold, Function0 onLoadMore, MutableState isLoading) {
        this.items = items;
        this.threshold = threshold;
        this.onLoadMore = onLoadMore;
        this.isLoading = isLoading;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Integer num = (Integer) value;
        // Null values are ignored, and a non-Integer value fails the cast. For example, 20 items
        // with a threshold of 5 give a cut-off of 15, so 14 returns early while 15 or more goes
        // on.
        if (num == null || num.intValue() < this.items.size() - this.threshold) {
            return Unit.INSTANCE;
        }
        // Both conditions are checked after the position test. A load already flagged, or a false
        // result from the device check, ends this emission with no side effects.
        if (((Boolean) this.isLoading.getValue()).booleanValue() || !ContextExtensionsKt.isHuaweiModel()) {
            return Unit.INSTANCE;
        }
        // While onLoadMore runs, other readers of the state see a load in progress. The call is
        // synchronous here, so the flag drops back to false as soon as it returns, and emit never
        // suspends.
        this.isLoading.setValue(Boolean.TRUE);
        this.onLoadMore.invoke();
        this.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
