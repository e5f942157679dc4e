/*
 * Installed on a view group, this delegate watches for a child's request to send an
 * accessibility-focus or input-focus event. On such an event it puts the wrapped delegate back on
 * the host and hands that child to the callback.
 */
package accessibility

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

internal class InvokeOnEventDelegate(
    val callback: (View) -> Unit,
    delegate: AccessibilityDelegateCompat?
) : ForwardingAccessibilityDelegate(delegate) {
    /**
     * This is always true, so a matching event is always dropped by returning false and never
     * reaches the forwarding call below.
     */
    private val consumeEvent = true

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
            || event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED
        ) {
            // Restore the wrapped delegate on the host and hand the focused child to the callback
            ViewCompat.setAccessibilityDelegate(host, delegate)
            callback.invoke(child)
            if (consumeEvent) {
                return false
            }
        }
        // Other event types go to the wrapped delegate or to the default handling.
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }
}
