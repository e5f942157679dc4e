package app.tv.presenters

import android.view.View

/**
 * Marks a focused card or row as selected, so its selected-state drawables show while it holds
 * the focus. [kind] 0 is a playable card, 1 a profile row.
 */
class ClickFocusListener(private val kind: Int = 0) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.isSelected = hasFocus
    }
}
