/*
 * One delegate class with two behaviours, chosen by the constructor. Built from a description, it
 * presents the host as a checkable checkbox whose checked state mirrors a child checkbox. Built
 * from a fragment, it shows that fragment when a child gains accessibility focus. Each constructor
 * sets mode and target together and they never change, so the casts on target match the mode.
 */
package accessibility

import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lorlerex.player.view.PlayerParentFragment
import com.google.android.material.checkbox.MaterialCheckBox
import cy.com.cyta.cytavisiongo.R

internal class SwitchableAccessibilityDelegate : AccessibilityDelegateCompat {
    private val mode: Int

    // Mode 0 holds the SpannedString description, mode 1 the PlayerParentFragment
    private val target: Any

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        when (mode) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = MaterialCheckBox::class.java.name
                info.isCheckable = true
                // The checkbox is looked up inside the host by id. If it is missing, the null-safe
                // comparison below reports the host as unchecked.
                val checkDelete: MaterialCheckBox? = host.findViewById(R.id.checkDelete)
                info.isChecked = checkDelete?.isChecked == true
                info.contentDescription = target as SpannedString
            }

            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        when (mode) {
            1 -> {
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    val fragment = target as PlayerParentFragment
                    // The fragment is shown only while its overlay is hidden. Either way, the
                    // event then goes on to the default handling.
                    if (!fragment.isOverlayShown) fragment.setFragmentVisible()
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }

            else -> return super.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    internal constructor(description: SpannedString) {
        mode = 0
        target = description
    }

    internal constructor(fragment: PlayerParentFragment) {
        mode = 1
        target = fragment
    }
}
