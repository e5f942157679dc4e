/*
 * Restart callback that redraws one of two list-based composables, using the item list, index,
 * content callback and change flags captured at construction. Variant 0 calls
 * MenuComposablesKt.MenuContentTablet, and every other value calls MaturityRatingKt.MaturityRating
 * with the same arguments. The Composer comes from the first invoke argument, and the second is
 * unused.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lorlerex.profile.presentation.composables.MaturityRatingKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ListContentLambda implements Function2 {
    public final Function1 content;
    public final List items;
    public final int changed;
    public final int index;
    // Selects which composable this restart lambda calls
    public final int variant;

    /**
     * The parameter order (index, changed, variant, items, content) differs from the field order,
     * so callers must match this signature exactly. Both index and changed are ints, so swapping
     * them would still compile.
     */
    public ListContentLambda(int index, int changed, int variant, List items, Function1 content) {
        this.variant = variant;
        this.items = items;
        this.index = index;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                List menuItems = this.items;
                int index = this.index;
                Function1 content = this.content;
                int changed = this.changed;
                // OR-ing 1 into the stored flags makes the re-run recompose instead of skipping.
                // Both branches handle the flags the same way.
                MenuComposablesKt.MenuContentTablet(menuItems, index, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                List menuItems2 = this.items;
                int index2 = this.index;
                Function1 content2 = this.content;
                int changed2 = this.changed;
                MaturityRatingKt.MaturityRating(menuItems2, index2, content2, composer, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1));
                return Unit.INSTANCE;
        }
    }
}
