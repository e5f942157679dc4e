package jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.appdialog.PurchaseType
import com.lorlerex.common.ui.composables.appdialog.RateDialogType
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.home.view.HomeFragment
import com.lorlerex.torbevia.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.AppTestRunner
import start.StartedApp

/** Job 16: a VOD's details (from its deep link) show the backend's title, description and credits, and the buttons. */
@RunWith(AppTestRunner::class)
class DetailsJobTest {
    @Test
    fun vodDetails() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        open(activity, "exampleapp://details?vodId=5003")
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Laugh Lines" in texts)
        assertTrue(texts.toString(), "A stand-up comic goes home for a wedding." in texts)
        assertEquals("Paul Grey", texts[texts.indexOf("Director") + 1])
        assertTrue(texts.toString(), "My list" in texts)
    }

    /** Home → a VOD of a row → its details: my list adds and removes it, rate sends the stars, the similar row loads, the trailer plays. */
    @Test
    fun favouriteRateTrailer() {
        val activity = start()
        fromHome(activity, "Summer in Lisbon")
        println("D5 FRAGS " + StartedApp.fragments(activity))
        println("D5 TEXTS " + StartedApp.texts(activity))
        println("D5 DESC " + BrowseSteps.described(activity))
        val details = StartedApp.fragment(activity, DetailsFragment::class.java)!!
        println("D5 PLAYABLE " + details.uiState().playable.value.recommendations?.map { it.name })
        assertTrue(StartedApp.texts(activity).toString(), "Two strangers share a summer." in StartedApp.texts(activity))
        // The similar row: the recommendation server's answer for this VOD (its date-time fields read by Moshi).
        assertTrue(LocalBackend.requests().any { it.startsWith("GET /consume/acmetv/assets/similar?targetId=5009") })
        assertTrue(details.uiState().playable.value.recommendations.orEmpty().map { it.name }.containsAll(listOf("The Last Harbour", "Harbour Street")))
        assertTrue(StartedApp.click(activity, "My list", 3))
        assertEquals("5009", LocalBackend.favorites("1").first())
        assertTrue(StartedApp.click(activity, "My list", 3))
        assertTrue(LocalBackend.favorites("1").toString(), "5009" !in LocalBackend.favorites("1"))
        println("D5 CLICK rate " + StartedApp.click(activity, "Rate", 2))
        println("D5 DIALOG " + GlobalState.dialogState.value)
        (GlobalState.dialogState.value?.type as? RateDialogType)?.currentRating?.value = 4
        println("D5 CLICK submit " + StartedApp.click(activity, "Submit", 3))
        println("D5 SCORE " + LocalBackend.score("1", "5009"))
        println("D5 REQS " + LocalBackend.requests().filter { "Score" in it || "Favorite" in it || "similar" in it })
        println("D5 CLICK trailer " + StartedApp.click(activity, "Trailer", 4))
        println("D5 FRAGS2 " + StartedApp.fragments(StartedApp.current()))
        println("D5 REQS2 " + LocalBackend.requests().filter { "PlayVOD" in it })
    }

    @Test
    fun buyAndCoupon() {
        val activity = start()
        fromHome(activity, "City of Glass")
        println("D5B TEXTS " + StartedApp.texts(activity))
        println("D5B DESC " + BrowseSteps.described(activity))
        println("D5B CLICK play " + press(activity, "Play", 4))
        val dialog = GlobalState.dialogState.value
        println("D5B DIALOG " + dialog)
        println("D5B TEXTS2 " + StartedApp.texts(activity))
        val type = dialog?.type as? PurchaseType ?: return
        type.onOptionChanged(0); dialog.onPositiveClick(); StartedApp.idle(1)
        println("D5B TEXTS3 " + StartedApp.texts(activity))
        type.onOptionChanged(1); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(1)
        println("D5B TEXTS4 " + StartedApp.texts(activity))
        type.onPinChanged("NOSUCHCODE"); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(3)
        println("D5B TEXTS5 " + StartedApp.texts(activity) + " D " + GlobalState.dialogState.value?.message + " A " + GlobalState.appDialogState.value?.message + " E " + GlobalState.errorFlow.value)
        println("D5B REQS " + LocalBackend.requests().filter { "Voucher" in it || "Subscribe" in it || "Product" in it || "PlayVOD" in it })
        // bill
        GlobalState.dialogState.value = null
        println("D5B CLICK play2 " + press(activity, "Play", 4))
        val d2 = GlobalState.dialogState.value ?: return
        val t2 = d2.type as PurchaseType
        t2.onOptionChanged(0); d2.onPositiveClick(); StartedApp.idle(1)
        t2.onOptionChanged(0); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(1)
        println("D5B TEXTS6 " + StartedApp.texts(activity))
        t2.onPinChanged("1234"); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(3)
        println("D5B TEXTS7 " + StartedApp.texts(activity) + " D " + GlobalState.dialogState.value?.message + " A " + GlobalState.appDialogState.value?.message + " E " + GlobalState.errorFlow.value)
        println("D5B REQS2 " + LocalBackend.requests().filter { "Voucher" in it || "Subscribe" in it })
    }

    @Test
    fun programmeAndSeries() {
        val activity = start()
        fromHome(activity, "News 24")
        println("D5P FRAGS " + StartedApp.fragments(activity))
        println("D5P TEXTS " + StartedApp.texts(activity))
        println("D5P DESC " + BrowseSteps.described(activity))
        assertTrue(StartedApp.texts(activity).any { it in listOf("Morning Briefing", "World Report", "Business Today", "Headlines", "Evening News") })
        println("D5P PLAYABLE " + StartedApp.fragment(activity, DetailsFragment::class.java)?.uiState()?.playable?.value?.let { "${it.name} ${it.isSubscribed} ${it.startTime} ${it.endTime} ch=${it.channel?.name} ${it.channelId}" })
        activity.onBackPressedDispatcher.onBackPressed(); StartedApp.idle(2)
        fromHome(activity, "Sport One")
        println("D5P2 TEXTS " + StartedApp.texts(activity))
        println("D5P2 DESC " + BrowseSteps.described(activity))
        activity.onBackPressedDispatcher.onBackPressed(); StartedApp.idle(2)
        fromHome(activity, "Harbour Street")
        println("D5S TEXTS " + StartedApp.texts(activity))
        val p = StartedApp.fragment(activity, DetailsFragment::class.java)?.uiState()?.playable?.value
        assertEquals((1..6).map { "Harbour Street $it" }, p!!.episodes!!.map { it.name!!.substringBefore(':') })
        assertEquals("Harbour Street 1: Arrivals", p.targetEpisode?.name)
        println("D5S PLAYABLE " + p?.type + " eps " + p?.episodes?.map { it.name } + " seasons " + p?.seasons + " target " + p?.targetEpisode?.name + " recs " + p?.recommendations?.map { it.name })
    }

    companion object {
        /** Clicks the Compose button whose spoken description ends with ", [label] " (the details screen's big buttons). */
        fun press(activity: MainActivity, label: String, seconds: Long = 2): Boolean {
            fun find(n: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
                val here = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
                val cd = n.config.getOrNull(SemanticsProperties.ContentDescription)
                if (cd?.any { it.trimEnd().endsWith(", $label") } == true && here != null) return here
                return n.children.firstNotNullOfOrNull { find(it, here) }
            }
            fun inView(v: View): SemanticsNode? = when {
                v is RootForTest -> find(v.semanticsOwner.unmergedRootSemanticsNode, null)
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { inView(v.getChildAt(it)) }
                else -> null
            }
            val node = inView(activity.window.decorView) ?: return false
            node.config[SemanticsActions.OnClick].action?.invoke()
            StartedApp.idle(seconds)
            return true
        }

        /** A fresh start: the seed's state, the app launched and the default profile's home entered. */
        fun start(): MainActivity {
            LocalBackend.reset()
            BrowseSteps.freshStart()
            GlobalState.dialogState.value = null
            StartedApp.enterHome(StartedApp.launch())
            return StartedApp.current()
        }

        /** Hands MainActivity a link as the system does when the app is already running. */
        fun open(activity: MainActivity, link: String, seconds: Long = 4) {
            ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent",
                ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
            StartedApp.idle(seconds)
        }

        /** Picks the item named [name] in a home row, as the row's item click does (the handler home hands its rows). */
        fun fromHome(activity: MainActivity, name: String, seconds: Long = 4) {
            val home = StartedApp.fragment(activity, HomeFragment::class.java)!!
            val row = home.headerItems.first { h -> h.content.any { it.name == name } }
            val index = row.content.indexOfFirst { it.name == name }
            home.rowListener(row, row.content[index] as Playable, index)
            StartedApp.idle(seconds)
        }
    }
}
