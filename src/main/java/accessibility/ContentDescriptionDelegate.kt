/*
 * Replaces a view's accessibility content description with a fixed styled text, while
 * ForwardingAccessibilityDelegate passes all other work to a wrapped delegate. When accessibility
 * focus is cleared on the host, the wrapped delegate is put back on it, so the override lasts only
 * until focus leaves.
 */
package accessibility

import android.text.SpannedString
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class ContentDescriptionDelegate(
    val description: SpannedString,
    delegate: AccessibilityDelegateCompat?
) : ForwardingAccessibilityDelegate(delegate) {

    final override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // This is set after super so it overwrites any description the wrapped delegate or the
        // default setup wrote.
        info.contentDescription = description
    }

    final override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        // Once accessibility focus leaves the host, put the wrapped delegate back
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            ViewCompat.setAccessibilityDelegate(host, delegate)
        }
        super.sendAccessibilityEventUnchecked(host, event)
    }
}
