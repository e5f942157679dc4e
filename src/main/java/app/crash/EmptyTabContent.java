/*
 * Declares two focus callbacks: a child requesting focus, and a focus search entering descendants.
 */
package app.crash;

import android.graphics.Rect;
import android.view.View;

public interface EmptyTabContent {
    void onRequestChildFocus(View child, View focused);

    void onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
}
