package ui

import android.view.View
import app.crash.ViewVisibility

/**
 * Fades the view in (made VISIBLE first) or out (GONE at the end) over [duration] ms; nothing on a
 * null view. The Kotlin callers' form of app.crash.ViewVisibility.fadeView, which does the work.
 */
fun View?.fadeView(show: Boolean, duration: Long = 200L) = ViewVisibility.fadeView(this, show, 0, duration)
