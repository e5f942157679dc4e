/*
 * Logs in, picks the "Maria" profile, starts SetTopBox and opens the remote from the menu. It runs
 * the looper until the box's name is shown, presses the remote's OK button and expects exactly one
 * recorded key.
 */
package jobs

import android.view.View
import backend.SetTopBox
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp

/** The remote control finds the set-top box on the network, binds it, and a key pressed reaches the box. */
@RunWith(AppTestRunner::class)
class DlnaJobTest {
    @Test
    fun remoteKeyReachesTheBox() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        StartedApp.until { "Maria" in StartedApp.texts(activity) }
        StartedApp.click(activity, "Maria", 5)
        // Started after the profile is picked and before the remote opens, so the box is running
        // when the remote looks for it.
        SetTopBox.start()
        shadowOf(activity).clickMenuItem(R.id.menuRemote)
        var tries = 0
        // tries++ compares before it increments, so the loop idles at most 20 times.
        while (SetTopBox.NAME !in StartedApp.texts(activity) && tries++ < 20) StartedApp.idle(1)
        println("DLNA frags=" + StartedApp.fragments(activity))
        println("DLNA texts=" + StartedApp.texts(activity))
        assertTrue(StartedApp.texts(activity).toString(), SetTopBox.NAME in StartedApp.texts(activity))
        Thread.sleep(1000)
        activity.findViewById<View>(R.id.remote_ok_button).performClick()
        tries = 0
        while (SetTopBox.keys().isEmpty() && tries++ < 20) StartedApp.idle(1)
        // Exact list equality: one press must record exactly one key, with nothing before or after
        // it.
        assertEquals(listOf("keyCode=0x000D"), SetTopBox.keys())
    }
}
