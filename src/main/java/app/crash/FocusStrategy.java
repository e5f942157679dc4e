/*
 * Declares a hook that picks the next view to focus from a direction, the focused view and a
 * candidate.
 */
package app.crash;

import android.view.View;

public interface FocusStrategy {
    View findNextFocus(int direction, View focused, View candidate);
}
