package com.norrifen.subscriptions.presentation.composables.mobile.purchases;

import lang.Unit;

import functions.ComposableFunction2;
import functions.ValueCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import subscriptions.SubscriptionsScreenKt;

public final class PurchasesListLambda implements ComposableFunction2 {
    /**
     * dirty holds the flags from the first call and is reused on every restart.
     */
    public PurchasesListLambda(SnapshotStateList items, ValueCallback callback, int dirty, int classId) {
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
                    // ORing in 1 sets the lowest flag bit. With it set, a (changed & 3) == 2 skip
                    // test cannot pass, so a restart reruns the list body.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                    ActivePurchasesScreenKt.ActivePurchasesList(this.items, this.callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any classId other than 0 renders the subscriptions list.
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
    public final ValueCallback callback;
    public final int dirty;
}
