package jobs

import android.widget.EditText
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.norrifen.subscriptions.presentation.subscriptions.FragmentCallback
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsFragment
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import start.AppTestRunner
import start.StartedApp

/** Job 23: the subscriptions screen lists the backend's products; subscribing to one answers unpaid. */
@RunWith(AppTestRunner::class)
class SubscriptionsJobTest {
    @Test
    fun subscribeAnswersUnpaid() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        activity.selectMenuItem(MenuItemType.ACCOUNT)
        StartedApp.idle(2)
        assertTrue(StartedApp.click(activity, "Subscriptions", 4))
        val screen = StartedApp.fragment(activity, SubscriptionsFragment::class.java)!!
        // What the screen hands its list composable: the products, and the row click.
        val products = screen.viewModel.stateFlow.value.list
        assertEquals(listOf("Cinema Pack", "Cloud Recording 200h", "Film rental", "Sports Pack", "Basic TV"), products.map { it.name })
        FragmentCallback(screen, 1).invoke(products.first { it.name == "Sports Pack" })
        StartedApp.idle(2)
        println("TEXTS1 " + StartedApp.texts(activity))
        println("CLICK1 " + StartedApp.click(activity, "Select a product", 2))
        println("TEXTS2 " + StartedApp.texts(activity))
        println("CLICK2 " + StartedApp.click(activity, "OK", 2))
        println("TEXTS3 " + StartedApp.texts(activity))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.lastOrNull()?.window?.decorView
            ?.findViewById<EditText>(R.id.textInputEditTxt)?.setText("1234")
        println("CLICK3 " + StartedApp.click(activity, "OK", 4))
        println("TEXTS4 " + StartedApp.texts(activity))
        println("ERR " + GlobalState.errorFlow.value + " DIALOG " + GlobalState.dialogState.value?.message + " APP " + GlobalState.appDialogState.value?.message)
        println("REQS " + LocalBackend.requests().takeLast(8))
        assertTrue(LocalBackend.requests().any { it.startsWith("POST /VSP/V3/SubscribeProduct") })
        // The billing stand-in answers unpaid: no Sports Pack subscription, no success message, the purchase step stays open.
        assertTrue(LocalBackend.subscriptions().toString(), "p_sports" !in LocalBackend.subscriptions())
        val after = StartedApp.texts(activity)
        assertTrue(after.toString(), "Subscribe" in after && after.none { it.contains("successful", ignoreCase = true) })
    }
}
