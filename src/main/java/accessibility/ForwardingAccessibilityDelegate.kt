/*
 * Base class for delegates that pass each AccessibilityDelegateCompat callback to an optional
 * wrapped delegate. When no delegate is wrapped, the library's default behaviour runs instead.
 * Subclasses can override only node-info setup, child event requests and unchecked event sending.
 * All other methods are final, so their forwarding stays fixed. The wrapped delegate is public so
 * subclasses can reinstall it on the host view.
 */
package accessibility

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat

internal abstract class ForwardingAccessibilityDelegate(
    val delegate: AccessibilityDelegateCompat?
) : AccessibilityDelegateCompat() {

    final override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ): Boolean {
        // The wrapped call returns a non-null Boolean, so the Elvis reaches super only when
        // delegate is null.
        return delegate?.dispatchPopulateAccessibilityEvent(host, event)
            ?: super.dispatchPopulateAccessibilityEvent(host, event)
    }

    final override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProviderCompat? {
        // This result is nullable, unlike the others, so a wrapped delegate that returns null for
        // this host also falls through to the default provider lookup.
        return delegate?.getAccessibilityNodeProvider(host)
            ?: super.getAccessibilityNodeProvider(host)
    }

    final override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // A non-null delegate yields Unit, which is not null, so super runs only when no delegate
        // is wrapped. The same holds for every Unit-returning method here.
        delegate?.onInitializeAccessibilityEvent(host, event)
            ?: super.onInitializeAccessibilityEvent(host, event)
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        delegate?.onInitializeAccessibilityNodeInfo(host, info)
            ?: super.onInitializeAccessibilityNodeInfo(host, info)
    }

    final override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        delegate?.onPopulateAccessibilityEvent(host, event)
            ?: super.onPopulateAccessibilityEvent(host, event)
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        return delegate?.onRequestSendAccessibilityEvent(host, child, event)
            ?: super.onRequestSendAccessibilityEvent(host, child, event)
    }

    final override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        return delegate?.performAccessibilityAction(host, action, args)
            ?: super.performAccessibilityAction(host, action, args)
    }

    final override fun sendAccessibilityEvent(host: View, eventType: Int) {
        delegate?.sendAccessibilityEvent(host, eventType)
            ?: super.sendAccessibilityEvent(host, eventType)
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        delegate?.sendAccessibilityEventUnchecked(host, event)
            ?: super.sendAccessibilityEventUnchecked(host, event)
    }
}
