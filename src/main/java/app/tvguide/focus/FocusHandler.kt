/*
 * Runs the delayed focus moves queued by KeyRepeatInterceptor. Each MSG_MOVE_FOCUS message shifts
 * focus one step from the grid's focused view, in the interceptor's current direction.
 */
package app.tvguide.focus

import android.os.Handler
import android.os.Message
import android.view.View
import java.lang.ref.WeakReference

internal class FocusHandler(context: KeyRepeatInterceptor) : Handler() {
    /**
     * A weak reference means queued messages do not keep the interceptor and its grid alive, and
     * once it is collected, messages are dropped.
     */
    private val ownerRef = WeakReference(context)

    override fun handleMessage(msg: Message) {
        val intercept = ownerRef.get() ?: return
        when (msg.what) {
            KeyRepeatInterceptor.MSG_MOVE_FOCUS -> {
                val gridView = intercept.gridView
                // Nothing happens when no view inside the grid has focus, or when the search finds
                // no view or the same view.
                val currentlyFocused = gridView.findFocus()?: return
                var nextToFocus = currentlyFocused.focusSearch(intercept.direction)
                if (nextToFocus != null && nextToFocus !== currentlyFocused) {
                    nextToFocus.requestFocus(intercept.direction)
                }
            }
        }
    }
}
