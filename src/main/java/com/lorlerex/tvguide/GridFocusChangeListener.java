/*
 * Global focus listener for one CyneRenGridView. It sends each new focus to setFocusedView unless
 * it matches pendingFocus, then clears pendingFocus. If the new focus sits anywhere inside the
 * grid, it becomes focusedView, and a focused CyneRenItemView has its schedule shown. Any other
 * focus, including null, makes the listener show a null schedule.
 */
package com.lorlerex.tvguide;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.lorlerex.tvguide.CyneRenItemView;
import com.lorlerex.common.data.models.CyneRenSchedule;

public final class GridFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final CyneRenGridView gridView;
    public GridFocusChangeListener(final CyneRenGridView gridView) {
        this.gridView = gridView;
    }
    @Override
    public final void onGlobalFocusChanged(View oldFocus, View focus) {
        final CyneRenGridView cyneRenGridView = this.gridView;
        // Only the change whose focus equals pendingFocus skips setFocusedView, because
        // pendingFocus is cleared right after, whatever the outcome.
        if (focus != cyneRenGridView.pendingFocus) {
            cyneRenGridView.setFocusedView(focus);
        }
        cyneRenGridView.pendingFocus = null;
        if (focus != null) {
            ViewParent parent = focus.getParent();
            // Walking up the ancestors lets focus on a nested child count as inside the grid; the
            // loop ends once a parent is null.
            while (parent != null) {
                if (parent == cyneRenGridView) {
                    cyneRenGridView.focusedView = focus;
                    // Focus on a view inside the grid that is not an item leaves the shown
                    // schedule as it was.
                    if (
                            focus instanceof CyneRenItemView) {
                        ScheduleSelectionListener scheduleSelectionListener =
                                cyneRenGridView.listener;
                        if (scheduleSelectionListener != null) {
                            // The listener must be a CyneRenFragment, or the cast below throws
                            // ClassCastException.
                            CyneRenSchedule cyneRenSchedule = ((CyneRenItemView) focus).getSchedule();
                            ((CyneRenFragment) scheduleSelectionListener).showSchedule(cyneRenSchedule);
                        }
                    }
                    // Returning here keeps focus inside the grid from reaching the null-schedule
                    // call below.
                    return;
                }
                parent = parent.getParent();
            }
        }
        // Focus left the grid: clear the shown schedule.
        ScheduleSelectionListener cyneRenFragment2 =
                cyneRenGridView.listener;
        if (cyneRenFragment2 != null) {
            ((CyneRenFragment) cyneRenFragment2).showSchedule(null);
        }
    }
}
