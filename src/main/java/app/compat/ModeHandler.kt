package app.compat

import featuremodules.FeatureModule
import com.landevan.locpush.Action
import android.graphics.Rect
import android.view.View
import androidx.leanback.widget.BrowseFrameLayout.OnChildFocusListener
import logging.AppLogger

// Modes 1, 4 and 23 are feature modules of AppComponent, 24 a push message action that does
// nothing, 25 a child focus listener that only logs.
class ModeHandler(@JvmField val mode: Int) : Action, OnChildFocusListener, FeatureModule {

    override fun trigger() {
    }

    override fun onRequestChildFocus(child: View, focused: View) {
        AppLogger.log("onRequestChildFocus: child=" + child + " focused=" + focused)
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        AppLogger.log("onRequestFocusInDescendants direction=" + direction + " previouslyFocusedRect=" + previouslyFocusedRect)
        return false
    }
}
