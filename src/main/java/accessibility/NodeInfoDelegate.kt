/*
 * A single shared delegate that runs the default node setup, then always reports the host as not
 * selected and visible to the user, whatever the view's real state.
 */
package accessibility

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal object NodeInfoDelegate: AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        info.isSelected = false
        info.isVisibleToUser = true
    }
}
