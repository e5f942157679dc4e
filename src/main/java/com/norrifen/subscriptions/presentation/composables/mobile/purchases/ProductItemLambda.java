/*
 * Restarts the composition of one product row. It stores the item, the click callback and the
 * dirty flags captured at first composition. When Compose invokes it with a Composer, it calls the
 * row composable again with those values. classId picks ActivePurchasesItem for 0, PurchaseItem
 * for 1 and SubscriptionsItem for any other value. The Int argument that Compose passes is not
 * read; the stored dirty value is used instead.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.common.data.models.ui.ProductItemUI;

import subscriptions.SubscriptionsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductItemLambda implements Function2 {
    /**
     * All fields are final, so one instance always restarts the same row type with the same item
     * and callback.
     */
    public ProductItemLambda(ProductItemUI item, Function1 callback, int dirty, int classId) {
        this.classId = classId;
        this.item = item;
        this.callback = callback;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int classId = this.classId;
        Composer composer = (Composer) p1;
        // classId selects which item composable this lambda recomposes
        switch (classId) {
            case 0:
                {
                    // Setting bit 0 forces the row to recompose rather than skip; with a dirty of
                    // 0, the flags come from updateChangedFlags(1).
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                    ActivePurchasesScreenKt.ActivePurchasesItem(this.item, this.callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                    PurchaseItemKt.PurchaseItem(this.item, this.callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                    SubscriptionsScreenKt.SubscriptionsItem(this.item, this.callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public final int classId;
    public final ProductItemUI item;
    public final Function1 callback;
    public final int dirty;
}
