/*
 * Speeds up long DPAD up or down presses on the grid by queuing extra focus moves on FocusHandler,
 * which reads direction back from this object. The number of moves grows with how long the key has
 * been held, and the interceptor never consumes the key.
 */
package app.tvguide.focus

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.BaseGridView
import com.lorlerex.tvguide.CyneRenGridView

internal class KeyRepeatInterceptor(val gridView: CyneRenGridView) : BaseGridView.OnKeyInterceptListener {
    var direction = 0
    var repeating = false
    private val focusHandler = FocusHandler(this)
    var interval = 0L

    override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
        // Pending moves from the previous event are cancelled first, for every key.
        focusHandler.removeMessages(MSG_MOVE_FOCUS)
        val keyCode = event.keyCode
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false
        }
        val duration = event.eventTime - event.downTime
        // Presses held under 2000 ms, and cancelled ones, queue nothing.
        if (duration < TIMEOUTS_MS[0] || event.isCanceled()) {
            repeating = false
            return false
        }
        direction = if (keyCode == KeyEvent.KEYCODE_DPAD_UP) View.FOCUS_UP else View.FOCUS_DOWN
        var stepCount = STEPS[0]
        // The loop runs once, with i = 1. A key held 2000 to 5000 ms keeps 1 step, and a longer
        // hold gives 4 steps.
        for (i in 1..(1..1).last) {
            if (TIMEOUTS_MS[i] >= duration) {
                break
            }
            stepCount = STEPS[i]
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // interval is the average time per repeat, for example 6000 ms over 120 repeats gives
            // 50 ms. A key-up keeps the previous interval.
            interval = duration / event.repeatCount
            repeating = true
        } else {
            repeating = false
        }
        // Spread the focus moves evenly over one key-repeat interval
        for (i in 0 until stepCount) {
            // With an interval of 50 and 4 steps, the delays are 0, 10, 20 and 30 ms.
            focusHandler.sendEmptyMessageDelayed(MSG_MOVE_FOCUS, interval * i / (stepCount + 1))
        }
        // Returning false lets the grid handle the key normally as well.
        return false
    }

    companion object {
        const val MSG_MOVE_FOCUS = 1000
        private val TIMEOUTS_MS = intArrayOf(2000, 5000)
        private val STEPS = intArrayOf(1, 4)
    }
}
