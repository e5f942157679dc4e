/*
 * Restarts the composition of a whole product list. It keeps the SnapshotStateList, the item
 * callback and the dirty flags. When Compose invokes it with a Composer, it calls
 * ActivePurchasesList for classId 0 or SubscriptionsContent for any other value. The Int that
 * Compose passes is not read.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import subscriptions.SubscriptionsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PurchasesListLambda implements Function2 {
    public PurchasesListLambda(SnapshotStateList items, Function1 callback, int dirty, int classId) {
        this.classId = classId;
        this.items = items;
        this.callback = callback;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int classId = this.classId;
        Composer composer = (Composer) p1;
        // classId selects which list composable this lambda recomposes
        switch (classId) {
            case 0:
                {
                    // OR-ing 1 into dirty sets the force bit, so the list recomposes;
                    // updateChangedFlags then adjusts the flags before they are passed on.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                    ActivePurchasesScreenKt.ActivePurchasesList(this.items, this.callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                    SubscriptionsScreenKt.SubscriptionsContent(this.items, this.callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public final int classId;
    public final SnapshotStateList items;
    public final Function1 callback;
    public final int dirty;
}
