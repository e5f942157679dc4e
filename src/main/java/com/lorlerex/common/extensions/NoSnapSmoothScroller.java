/*
 * Smooth scroller for RecyclerView that moves at a fixed 100 ms per inch of travel and aligns the
 * target with the start edge on both axes.
 */
package com.lorlerex.common.extensions;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class NoSnapSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (displayMetrics == null) {
            return super.calculateSpeedPerPixel(displayMetrics);
        }
        // Gives milliseconds per pixel: at 320 dpi this is 100 / 320 = 0.3125 ms, which is 100 ms
        // for each inch.
        return 100.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public final int getHorizontalSnapPreference() {
        // -1 is SNAP_TO_START, so the child's start lines up with the parent's start.
        return -1;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }

    public NoSnapSmoothScroller(Context context) {
        super(context);
    }
}
