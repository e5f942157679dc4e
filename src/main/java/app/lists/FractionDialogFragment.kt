/*
 * A base dialog that picks a kid-mode or ordinary theme and sizes its window as fractions of the
 * display, which subclasses set through widthFraction and heightFraction.
 */
package app.lists

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import logging.AppLogger
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

abstract class FractionDialogFragment : DialogFragment() {

    abstract val widthFraction: Float
    abstract val heightFraction: Float

    /**
     * The kid-mode flag is read on every creation and defaults to false, so the ordinary theme is
     * used when the preference is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isInKidMode = PrefsHelper.getPrefs().getBoolean("isInKidMode", false)
        if (isInKidMode) {
            setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Kid)
        } else {
            setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog)
        }
    }

    final override fun onResume() {
        super.onResume()

        val window = dialog?.window ?: return
        val size = Point()

        // The layout is only resized once the display size is known
        val display = window.windowManager
            ?.defaultDisplay ?: return
        display.getSize(size)

        val (width, height) = size

        // Point gives x as width and y as height. For example, widthFraction 0.5 on a display 1920
        // pixels wide gives 960, and toInt truncates, so 0.33 of 1080 gives 356.
        window.setLayout(
            (widthFraction * width).toInt(),
            (heightFraction * height).toInt())
        window.setGravity(Gravity.CENTER)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // Committing a dialog after the manager has saved its state would throw
        // IllegalStateException, so the call is dropped with a log message and the dialog is not
        // shown.
        if (manager.isStateSaved) {
            AppLogger.logMessage("Will not show dialog because FragmentManager's state is saved...")
            return
        }

        super.show(manager, tag)
    }

}
