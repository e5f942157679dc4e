/*
 * Key listener for leanback grids whose mode picks the behaviour. In mode 0, pressing DPAD down on
 * a cell that has nothing beneath it (in the row above a short last row) jumps to the last item.
 * It consumes the key and posts a DeferredActionRunnable in mode 0 to the grid view, so the
 * selection moves after this callback. Any other mode hands the key to
 * PromotionCarouselView.onCarouselKey.
 */
package com.lorlerex.common.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.BaseGridView;

import app.prefs.PrefsHelper;

import kotlin.ranges.IntRange;

public final class GridKeyListener implements View.OnKeyListener {
    public final int mode;
    public final Object target;

    /** Mode 0: the last-row handling of a BaseGridFragment. */
    public GridKeyListener(Object target) {
        this(target, 0);
    }

    public GridKeyListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Integer selectedPosition;
        switch (this.mode) {
            case 0:
                BaseGridFragment baseGridFragment = (BaseGridFragment) this.target;
                int numberOfColumns = baseGridFragment.getGridPresenter().getNumberOfColumns();
                // Counts the items on the last row. For example, 10 items in 4 columns give 2, and
                // the range then runs from 6 toward 8: the cells of the middle row that have no
                // item beneath them. numberOfColumns must be nonzero, because it is the divisor.
                int size = baseGridFragment.getAdapter().size() % numberOfColumns;
                // 0 means every row is full, so there is no gap and the key passes through.
                if (size == 0) {
                    return false;
                }
                // Positions on the incomplete last row of the grid.
                IntRange rangeBetween = PrefsHelper.rangeUntil(baseGridFragment.getAdapter().size() - numberOfColumns, baseGridFragment.getAdapter().size() - size);
                // DPAD_DOWN on key press
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    // Other keys, key-up events and a null event fall through unconsumed.
                    return false;
                }
                BaseGridView gridView = baseGridFragment.getGridView();
                if (gridView != null) {
                    selectedPosition = Integer.valueOf(gridView.getSelectedPosition());
                } else {
                    selectedPosition = null;
                }
                // If there is no grid view, or the selection is outside the range, the grid
                // handles the key normally.
                if (selectedPosition == null || !rangeBetween.contains(selectedPosition)) {
                    return false;
                }
                View postTarget = baseGridFragment.getGridView();
                if (postTarget != null) {
                    // post queues the runnable on the view's message queue, so it runs after this
                    // key callback returns.
                    postTarget.post(new DeferredActionRunnable(baseGridFragment, 0));
                }
                // Consumes the key, so the grid does not also move the focus down.
                return true;
            default:
                return PromotionCarouselView.onCarouselKey((PromotionCarouselView) this.target, keyCode, keyEvent);
        }
    }
}
