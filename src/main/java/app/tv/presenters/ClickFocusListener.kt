package app.tv.presenters

import android.view.View

/**
 * Focus look of a card or list item: selected and scaled up while it holds the focus, back on
 * blur. [kind] 0 is a playable card, 1 a kids profile card, 2 a kid avatar, 3 a kid rating.
 */
class ClickFocusListener(private val kind: Int = 0) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        v.isSelected = hasFocus
        val scale = if (hasFocus) 1.05f else 1.0f
        v.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
    }
}
