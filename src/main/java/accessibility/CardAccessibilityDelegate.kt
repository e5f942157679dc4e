package accessibility

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** The delegate all cards share: a card is announced as a button that can be pressed. */
class CardAccessibilityDelegate private constructor() : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = Button::class.java.name
    }

    companion object {
        @JvmField
        val instance = CardAccessibilityDelegate()
    }
}
