package jobs

import android.view.View
import android.widget.EditText
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.torbevia.myaccount.presentation.MyAccountFragment
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Job 21: the account page shows the subscriber; a new e-mail, confirmed with the mailed code, is stored. */
@RunWith(AppTestRunner::class)
class AccountJobTest {
    @Test
    fun accountPageAndChangeEmail() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        activity.selectMenuItem(MenuItemType.ACCOUNT)
        StartedApp.idle(2)
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "User name: ${LocalBackend.subscriber("loginName")}" in texts)

        val address = "new.viewer@example.com"
        activity.navigateToDestination(R.id.changeEmailFragment, null)
        StartedApp.idle(2)
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.textInputEditTxt).setText(address)
        root.findViewById<View>(R.id.btnChangeEmail).performClick()
        StartedApp.idle(3)
        val code = LocalBackend.emailCode(address)
        assertNotNull("no code mailed to $address", code)
        root.findViewById<EditText>(R.id.textInputEditTxtOldPin).setText(StartedApp.PASSWORD)
        root.findViewById<EditText>(R.id.textInputEditTxtNewPin).setText(code)
        root.findViewById<View>(R.id.btnPinConfirmation).performClick()
        StartedApp.idle(3)
        assertEquals(address, LocalBackend.subscriber("email"))
        assertNotNull(StartedApp.fragment(activity, MyAccountFragment::class.java))
    }
}
