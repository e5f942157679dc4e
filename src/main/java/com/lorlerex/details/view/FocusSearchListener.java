/*
 * Steers focus on the details metadata screen. Moving down from a MaterialButton records that
 * button on the fragment and keeps the proposed target. Moving up from a FocusAware view returns
 * the recorded view, and every other case returns null.
 */
package com.lorlerex.details.view;

import android.view.View;

import app.crash.FocusAware;
import app.crash.FocusStrategy;

import com.google.android.material.button.MaterialButton;

import logging.AppLogger;

public final class FocusSearchListener implements FocusStrategy {
    public final DetailsMetadataFragment fragment;

    public FocusSearchListener(DetailsMetadataFragment mdf) {
        this.fragment = mdf;
    }

    @Override
    public final View findNextFocus(int direction, View focused, View originalViewToFocus) {
        AppLogger.debug("onFocusSearch: focused=" + focused + " direction=" + direction + " originalViewToFocus=" + originalViewToFocus);
        // 33 is View.FOCUS_UP, 130 is View.FOCUS_DOWN
        if ((focused instanceof FocusAware) && direction == 33) {
            return this.fragment.lastFocusedView;
        }
        if (!(focused instanceof MaterialButton) || direction != 130) {
            return null;
        }
        // This is stored before returning so that a later upward move from a FocusAware view can
        // come back to this button.
        this.fragment.lastFocusedView = focused;
        return originalViewToFocus;
    }
}
