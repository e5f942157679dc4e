/*
 * Runnable that does deferred work on a UI object, with mode choosing the action. Mode 0 smoothly
 * selects the last item of a BaseGridFragment's grid, mode 1 starts a carousel's auto slide, and
 * any other mode binds a TvMetadataFragment's current playable.
 */
package com.lorlerex.common.ui;

import androidx.leanback.widget.BaseGridView;

import com.lorlerex.common.data.models.Playable;

public final class DeferredActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The target must have the type that its mode expects, or this cast throws
                // ClassCastException.
                BaseGridFragment baseGridFragment = (BaseGridFragment) this.target;
                BaseGridView baseGridView = baseGridFragment.getGridView();
                if (baseGridView != null) {
                    baseGridView.setSelectedPositionSmooth(baseGridFragment.getItems().size() - 1);
                    return;
                }
                return;
            case 1:
                ((PromotionCarouselView) this.target).startAutoSlide();
                return;
            default:
                TvMetadataFragment tvMetadataFragment = (TvMetadataFragment) this.target;
                // Read when the runnable runs, not when it was built, so a delayed run binds the
                // latest playable that was set.
                Playable playable = tvMetadataFragment.currentPlayable;
                if (playable != null) {
                    tvMetadataFragment.bindPlayable(playable);
                    return;
                }
                return;
        }
    }
}
