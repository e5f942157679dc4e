/*
 * GridCallbacks for one CyneRenGridView. clearFocus drops its focused view at once, while
 * restoreFocus posts a GuideFocusRunnable with mode 1, so the grid requests focus later on its
 * message queue.
 */
package com.lorlerex.tvguide;

public final class CyneRenGridCallbacks implements GridCallbacks {
    public final CyneRenGridView gridView;
    public CyneRenGridCallbacks(final CyneRenGridView gridView) {
        this.gridView = gridView;
    }
    @Override
    public final void clearFocus() {
        gridView.setFocusedView(null);
    }
    @Override
    public final void restoreFocus() {
        CyneRenGridView cyneRenGridView =
                this.gridView;
        cyneRenGridView.post(
                new GuideFocusRunnable(cyneRenGridView, 1));
    }
}
