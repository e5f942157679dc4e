/*
 * Freezes or unfreezes a RecyclerView. While it is frozen, layout is suppressed, descendants
 * cannot take focus and the list draws at half opacity. Unfreezing restores descendant focus and
 * full opacity.
 */
package com.lorlerex.common.extensions;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewUtils {
    public static final void setFrozenState(RecyclerView recyclerView, boolean frozen) {
        recyclerView.suppressLayout(frozen);
        if (frozen) {
            // FOCUS_BLOCK_DESCENDANTS
            recyclerView.setDescendantFocusability(393216);
            recyclerView.setAlpha(0.5f);
            return;
        }
        // FOCUS_AFTER_DESCENDANTS
        recyclerView.setDescendantFocusability(262144);
        recyclerView.setAlpha(1.0f);
    }
}
