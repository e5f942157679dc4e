package jobs

import android.widget.EditText
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.MenuItemType
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryFragment
import com.norrifen.subscriptions.presentation.purchases.MyPurchasesFragment
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsFragment
import com.torbevia.myaccount.presentation.MyAccountFragment
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import start.AppTestRunner
import start.StartedApp
import java.time.LocalDate

/**
 * The subscriptions screen lists the backend's products and subscribing answers unpaid; the purchases
 * by month and the active ones; the billing history.
 */
@RunWith(AppTestRunner::class)
class SubscriptionsJobTest {
    @Test
    fun subscribeAnswersUnpaid() {
        val activity = account()
        assertTrue(StartedApp.click(activity, "Subscriptions", 4))
        assertNotNull(StartedApp.fragment(activity, SubscriptionsFragment::class.java))
        // The products of the seed with their prices, as the screen lists them (from the backend: wait, at most 10 s).
        StartedApp.until(10) { "Sports Pack - €12,99" in StartedApp.texts(activity) }
        val shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Cinema Pack - €8,99", "Sports Pack - €12,99", "Cloud Recording 200h - €2,99")))
        assertTrue(StartedApp.click(activity, "Sports Pack - €12,99", 2))
        println("TEXTS1 " + StartedApp.texts(activity))
        println("CLICK1 " + StartedApp.click(activity, "Select a product", 2))
        println("CLICK2 " + StartedApp.click(activity, "OK", 2))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.lastOrNull()?.window?.decorView
            ?.findViewById<EditText>(R.id.textInputEditTxt)?.setText("1234")
        println("CLICK3 " + StartedApp.click(activity, "OK", 4))
        println("ERR " + GlobalState.errorFlow.value + " DIALOG " + GlobalState.dialogState.value?.message + " APP " + GlobalState.appDialogState.value?.message)
        assertTrue(LocalBackend.requests().any { it.startsWith("POST /VSP/V3/SubscribeProduct") })
        // The billing stand-in answers unpaid: no Sports Pack subscription, no success message, the purchase step stays open.
        assertTrue(LocalBackend.subscriptions().toString(), "p_sports" !in LocalBackend.subscriptions())
        val after = StartedApp.texts(activity)
        assertTrue(after.toString(), "Subscribe" in after && after.none { it.contains("successful", ignoreCase = true) })
    }

    @Test
    fun purchasesByMonthAndActive() {
        val activity = account()
        assertTrue(StartedApp.click(activity, "Purchases", 4))
        assertNotNull(StartedApp.fragment(activity, MyPurchasesFragment::class.java))
        // The seed's rentals: "Midnight Run Home" today, "Fast Lane" 35 days ago. This month's tab shows only the first.
        val today = "Midnight Run Home - €3,99"
        val earlier = "Fast Lane - €3,99"
        StartedApp.until(10) { today in StartedApp.texts(activity) }
        var shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), today in shown && earlier !in shown)
        // The tab of the month 35 days back shows only the second.
        val months = listOf(R.string.month_1, R.string.month_2, R.string.month_3, R.string.month_4, R.string.month_5, R.string.month_6,
            R.string.month_7, R.string.month_8, R.string.month_9, R.string.month_10, R.string.month_11, R.string.month_12).map(activity::getString)
        assertTrue(StartedApp.click(activity, months[LocalDate.now().minusDays(35).monthValue - 1], 4))
        StartedApp.until(10) { earlier in StartedApp.texts(activity) }
        shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), earlier in shown && today !in shown)
        // Active purchases: only the rental still running.
        activity.onBackPressedDispatcher.onBackPressed()
        StartedApp.idle(2)
        assertTrue(StartedApp.texts(activity).toString(), StartedApp.click(activity, "Active purchases", 4))
        StartedApp.until(10) { StartedApp.texts(activity).any { it.startsWith("Midnight Run Home") } }
        shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.any { it.startsWith("Midnight Run Home") } && shown.none { it.startsWith("Fast Lane") })
    }

    /** This month's tab tapped twice, the second tap before the first one's purchases arrive: each purchase shows once. */
    @Test
    fun purchasesOnceAfterTabTappedTwice() {
        val activity = account()
        assertTrue(StartedApp.click(activity, "Purchases", 4))
        val today = "Midnight Run Home - €3,99"
        StartedApp.until(10) { today in StartedApp.texts(activity) }
        val month = StartedApp.fragment(activity, MyPurchasesFragment::class.java)!!.viewModel.state.value.monthLabels[LocalDate.now().monthValue - 1]
        assertTrue(StartedApp.click(activity, month, 0) && StartedApp.click(activity, month, 4))
        val shown = StartedApp.texts(activity)
        assertEquals(shown.toString(), 1, shown.count { it == today })
    }

    /** A rotation recreates the screen while its view model stays: the products still show once each. */
    @Test
    fun subscriptionsOnceAfterRecreate() {
        val activity = account()
        assertTrue(StartedApp.click(activity, "Subscriptions", 4))
        StartedApp.until(10) { "Cinema Pack - €8,99" in StartedApp.texts(activity) }
        val queries = { LocalBackend.requests().count { it.endsWith("/QueryProduct") } }
        val before = queries()
        activity.recreate()
        StartedApp.idle(2)
        StartedApp.until(10) { queries() >= before + 2 }
        StartedApp.idle(2)
        val shown = StartedApp.texts(StartedApp.current())
        assertEquals(shown.toString(), 1, shown.count { it == "Cinema Pack - €8,99" })
    }

    @Test
    fun billingHistoryLists() {
        val activity = account()
        activity.navigateToDestination(OptionItem.BILLING_HISTORY.destId!!, null)
        StartedApp.idle(4)
        StartedApp.until(10) { "Sports Pack - €12,99" in StartedApp.texts(activity) }
        assertNotNull(StartedApp.fragment(activity, BillingHistoryFragment::class.java))
        val shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Basic TV - €0,00", "Sports Pack - €12,99")))
    }

    /** Login, the profile, then the drawer's account page. */
    private fun account(): MainActivity {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        BrowseSteps.open(activity, MenuItemType.ACCOUNT, 2)
        assertNotNull(StartedApp.fragment(activity, MyAccountFragment::class.java))
        return activity
    }
}
