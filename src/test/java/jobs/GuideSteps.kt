package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.robolectric.shadows.ShadowDialog
import start.StartedApp

/** Steps the guide, reminders and search job tests share. */
object GuideSteps {
    /** Login and the profile choice (the seed's Alex, PIN 1111) as a user does them. */
    fun enterHome(activity: MainActivity) {
        StartedApp.login(activity)
        settle(activity, 2)
        check(StartedApp.click(activity, "Alex ${activity.getString(R.string.gen_avatar)}", 4)) { "no profile on ${StartedApp.texts(activity)}" }
        (app.crash.GlobalState.dialogState.value?.takeIf { it.type is SingleInputDialogType })?.let { dialog ->
            (dialog.type as SingleInputDialogType).textField.text.value = "1111"
            dialog.onPositiveClick()
            StartedApp.idle(4)
        }
    }

    /**
     * Runs the looper for [seconds], laying the Compose screens out after each second as a frame would
     * (no frame is drawn under Robolectric, so lazy lists would not measure their new items).
     */
    fun settle(activity: Activity, seconds: Int = 3) = repeat(seconds) {
        StartedApp.idle(1)
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        roots.forEach { layout(it) }
    }

    private fun layout(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }
}
