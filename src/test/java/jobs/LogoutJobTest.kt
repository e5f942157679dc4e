package jobs

import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** The drawer's logout item, confirmed, logs out at the backend and returns from home to the login screen. */
@RunWith(AppTestRunner::class)
class LogoutJobTest {
    @Test
    fun drawerLogout() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        val item = checkNotNull(activity.navigationView.menu.findItem(MenuItemType.LOGOUT.destId!!)) { "no logout item in the drawer" }
        activity.navigationView.menu.performIdentifierAction(item.itemId, 0)
        StartedApp.idle(1)
        // The confirmation the drawer raises; its positive button as the dialog view hands it out.
        val confirm = checkNotNull(GlobalState.appDialogState.value) { "no confirmation" }
        assertEquals(activity.getString(R.string.ma_log_out), confirm.positiveButton?.text)
        confirm.onPositiveClick()
        StartedApp.idle(4)
        // The logout call goes to the backend on the app's own threads: wait for the login screen, at most 15 s more.
        StartedApp.until(15) { "LoginFragment" in StartedApp.fragments(StartedApp.current()) }
        val after = StartedApp.fragments(StartedApp.current())
        assertTrue(after.toString(), "LoginFragment" in after && "HomeFragment" !in after)
        assertTrue(LocalBackend.requests().takeLast(8).toString(), LocalBackend.requests().any { it.endsWith("/Logout") })
    }
}
