package com.lorlerex.common.data.models;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one timestamp of a PlayBillItem on demand. kind picks start or end, and every invoke
 * reads it again without caching.
 */
public final class PlayBillItemInvoker implements Function0 {
    // 0 reads the start time of the item, any other value the end time
    public final int kind;
    public final PlayBillItem item;

    public PlayBillItemInvoker(PlayBillItem playBillItem, int kind) {
        this.kind = kind;
        this.item = playBillItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.item.getStartTime().toInstant().toEpochMilli();
            default:
                return this.item.getEndTime().toInstant().toEpochMilli();
        }
    }
}
