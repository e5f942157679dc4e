package jobs

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import app.crash.GlobalState
import backend.LocalBackend
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp
import java.time.Duration

/**
 * Errors the backend answers are classified (ErrorRepository.classifyError) into the program's dialogs:
 * a session that the platform ended gives the session dialog, which leads back to login; a server the
 * network cannot reach gives the network dialog on the login screen, whose retry logs in once it is reachable.
 */
@RunWith(AppTestRunner::class)
class ErrorsJobTest {
    @Test
    fun sessionTimeoutLeadsBackToLogin() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        // The platform ends the session; the app's next heartbeat (the seed's interval: 900 s) learns it.
        LocalBackend.expireSessions()
        val start = SystemClock.uptimeMillis()
        while (GlobalState.appDialogState.value == null && SystemClock.uptimeMillis() - start < 1_000_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            Thread.sleep(30)
        }
        StartedApp.idle(2)
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Your session has expired. Please log in again." in texts)
        assertTrue(StartedApp.click(activity, "CANCEL", 4))
        StartedApp.until(30) { "LoginFragment" in StartedApp.fragments(StartedApp.current()) }
        assertTrue(StartedApp.fragments(StartedApp.current()).toString(), "LoginFragment" in StartedApp.fragments(StartedApp.current()))
    }

    @Test
    fun unreachableServerShowsNetworkDialog() {
        val activity = StartedApp.launch()
        StartedApp.acceptConsent()
        System.setProperty("app.backend.url", "http://platform.unreachable.invalid/")
        try {
            activity.findViewById<EditText>(R.id.editUserName).setText(StartedApp.USER)
            activity.findViewById<EditText>(R.id.editPassword).setText(StartedApp.PASSWORD)
            activity.findViewById<View>(R.id.btnLogin).performClick()
            StartedApp.until(60) { "Network error" in StartedApp.texts(activity) }
            val texts = StartedApp.texts(activity)
            assertTrue(texts.toString(), "Network error" in texts && "Please check your internet connection." in texts)
        } finally {
            System.setProperty("app.backend.url", LocalBackend.start())
        }
        // Retry, now that the server is reachable, logs in.
        activity.findViewById<EditText>(R.id.editUserName).setText(StartedApp.USER)
        activity.findViewById<EditText>(R.id.editPassword).setText(StartedApp.PASSWORD)
        assertTrue(StartedApp.click(activity, "RETRY", 4))
        StartedApp.until(60) { "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()) }
        assertTrue(StartedApp.fragments(StartedApp.current()).toString(), "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()))
    }
}
