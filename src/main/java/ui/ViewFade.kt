package ui

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Fades the view in (made VISIBLE first) or out (GONE at the end) over [duration] ms; nothing on a
 * null view. The Kotlin form of app.crash.ViewVisibility.fadeView.
 */
fun View?.fadeView(show: Boolean, duration: Long = 200L) {
    val view = this ?: return
    if (show) view.visibility = View.VISIBLE
    view.animate().alpha(if (show) 1.0f else 0.0f).setInterpolator(AccelerateDecelerateInterpolator())
        .setDuration(duration).withEndAction { view.visibility = if (show) View.VISIBLE else View.GONE }.start()
}
