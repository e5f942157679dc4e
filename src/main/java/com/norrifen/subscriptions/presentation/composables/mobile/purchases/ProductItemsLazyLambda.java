/*
 * Renders one entry of a lazy product list. Compose calls it with the item scope, the index, a
 * Composer and the changed flags; it looks up the item at that index in the shared
 * SnapshotStateList and composes a row for it. classId chooses ActivePurchasesItem for 0,
 * PurchaseItem for 1 and SubscriptionsItem otherwise. The three branches differ only in that call
 * and in their replace-group key. Each branch first derives dirty flags from the scope and the
 * index, then either composes the row or skips to the group end.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases;



import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lorlerex.common.data.models.ui.ProductItemUI;

import subscriptions.SubscriptionsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ProductItemsLazyLambda implements Function4 {
    /**
     * The list reference itself is stored, so items added to or removed from the SnapshotStateList
     * are seen by the next invocation.
     */
    public ProductItemsLazyLambda(SnapshotStateList items, Function1 callback, int classId) {
        this.classId = classId;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // classId selects which item composable renders each lazy list entry
        switch (this.classId) {
            case 0:
                {
                    LazyItemScope scope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composer = (Composer) p3;
                    int changed = ((Number) p4).intValue();
                    int dirty;
                    // When bits 1 and 2 of changed are both clear, the caller did not report the
                    // scope, so the composer is asked: 4 marks the scope as changed and 2 as
                    // unchanged; for example, changed 0 with an unchanged scope gives 2.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // The index uses the same rule in bits 4 and 5: 32 if it differs from the last
                    // composition, 16 if not; so changed 0 with both unchanged yields a dirty of
                    // 18.
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // Skipping is offered only when dirty & 147 equals 146, that is with bits 2,
                    // 16 and 128 set and bit 0 clear; a dirty of 18 gives 18 here, so the row
                    // runs, and dirty & 1 tells shouldExecute whether recomposition was forced.
                    if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                        }

                        // The list's get throws for an out-of-range position, so the index passed
                        // in must lie within the list's current size.
                        ProductItemUI item = (ProductItemUI) this.items.get(index);
                        // Each branch wraps its row in a replace group under its own key, which
                        // keeps that row's slot data apart from the keys of the other branches.
                        composer.startReplaceGroup(-1049636872);
                        // The row receives ProductItemUI.$stable as its changed flags, not the
                        // dirty bits computed above.
                        int itemChanged = ProductItemUI.$stable;
                        ActivePurchasesScreenKt.ActivePurchasesItem(item, this.callback, composer, itemChanged);
                        composer.endReplaceGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Reached when shouldExecute returns false; the content already composed
                        // for this entry is kept as it is.
                        composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope scope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composer = (Composer) p3;
                    int changed = ((Number) p4).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                        }

                        ProductItemUI item = (ProductItemUI) this.items.get(index);
                        // Same flow as branch 0, but PurchaseItem renders the row under its own
                        // group key.
                        composer.startReplaceGroup(-1659052924);
                        int itemChanged = ProductItemUI.$stable;
                        PurchaseItemKt.PurchaseItem(item, this.callback, composer, itemChanged);
                        composer.endReplaceGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyItemScope scope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composer = (Composer) p3;
                    int changed = ((Number) p4).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
                        }

                        ProductItemUI item = (ProductItemUI) this.items.get(index);
                        // Same flow again, for any classId other than 0 or 1, with
                        // SubscriptionsItem rendering the row.
                        composer.startReplaceGroup(-2025334374);
                        int itemChanged = ProductItemUI.$stable;
                        SubscriptionsScreenKt.SubscriptionsItem(item, this.callback, composer, itemChanged);
                        composer.endReplaceGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return Unit.INSTANCE;
                }
        }
    }

    public final int classId;
    public final SnapshotStateList items;
    public final Function1 callback;
}
