/*
 * ConstraintLayout with three optional hooks for key dispatch, focus search and child focus. Each
 * hook is stored by a setter and read at call time. An unset hook leaves the default
 * ConstraintLayout behaviour as it is, while a set one runs alongside or after that default.
 */
package com.lorlerex.common.utils;

import androidx.leanback.widget.BrowseFrameLayout.OnChildFocusListener;
import app.crash.FocusStrategy;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BrowseConstraintLayout extends ConstraintLayout {
    public FocusStrategy focusSearchListener;
    public OnChildFocusListener childFocusListener;
    public OnKeyListener dispatchKeyListener;

    public BrowseConstraintLayout(Context context, AttributeSet attr) {
        super(context, attr, 0);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean success = super.dispatchKeyEvent(event);
        OnKeyListener listener = dispatchKeyListener;
        // The key listener sees only events the normal dispatch left unhandled, and it receives
        // the root view rather than this layout; its result becomes the return value.
        return listener != null && !success ? listener.onKey(getRootView(), event.getKeyCode(), event) : success;
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        FocusStrategy focusSearchListener = this.focusSearchListener;
        if (focusSearchListener != null) {
            // The listener gets the default candidate and may replace it; returning null keeps the
            // default, which may itself be null.
            View fromListener = focusSearchListener.findNextFocus(direction, focused, next);

            return fromListener != null ? fromListener : next;
        }
        return next;
    }

    public OnChildFocusListener getOnChildFocusListener() {
        return this.childFocusListener;
    }

    public FocusStrategy getOnFocusSearchListener() {
        return this.focusSearchListener;
    }

    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        OnChildFocusListener childFocusListener = this.childFocusListener;
        if (childFocusListener != null) {
            // Notified before the default search runs; its own result is ignored, so it cannot
            // change what this method returns.
            childFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        OnChildFocusListener childFocusListener = this.childFocusListener;
        if (childFocusListener != null) {
            // Notified before the parent records the newly focused child.
            childFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        this.childFocusListener = listener;
    }

    public void setOnDispatchKeyListener(OnKeyListener listener) {
        this.dispatchKeyListener = listener;
    }

    public void setOnFocusSearchListener(FocusStrategy listener) {
        this.focusSearchListener = listener;
    }
}
