package jobs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.appdialog.PurchaseType
import com.lorlerex.common.ui.composables.appdialog.RateDialogType
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.details.view.DetailsCallbackHandler
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.details.view.DetailsPopup
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.player.PlayerFragment
import com.lorlerex.home.view.HomeFragment
import com.lorlerex.torbevia.MainActivity
import info.InfoDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import start.AppTestRunner
import start.StartedApp

/** Details of VODs, programmes and series from their deep link or a home row, and the details buttons. */
@RunWith(AppTestRunner::class)
class DetailsJobTest {
    @Test
    fun vodDetails() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        open(activity, "exampleapp://details?vodId=5003")
        StartedApp.until { listOf("A stand-up comic goes home for a wedding.", "Director", "My list").all { it in StartedApp.texts(activity) } }
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Laugh Lines" in texts)
        assertTrue(texts.toString(), "A stand-up comic goes home for a wedding." in texts)
        assertEquals("Paul Grey", texts[texts.indexOf("Director") + 1])
        assertTrue(texts.toString(), "My list" in texts)
    }

    /** A playable's info dialog names its countries under their own label. */
    @Test
    fun infoDialogNamesCountries() {
        val activity = StartedApp.launch()
        val vod = Playable("5003", "Laugh Lines", ItemType.MOVIE, directors = listOf("Paul Grey"), countries = listOf("CY", "GR"))
        InfoDialogFragment().apply { arguments = Bundle().apply { putParcelable("playable", vod) } }.show(activity.supportFragmentManager, "info")
        StartedApp.until { "Director: Paul Grey" in StartedApp.texts(activity) }
        val texts = StartedApp.texts(activity)
        assertTrue(texts.toString(), "Countries: Cyprus, Greece" in texts && texts.count { it.startsWith("Director") } == 1)
    }

    /** The tablet info dialog opens and names the countries under their own label too. */
    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletInfoDialogNamesCountries() {
        val activity = StartedApp.launch()
        val vod = Playable("5003", "Laugh Lines", ItemType.MOVIE, directors = listOf("Paul Grey"), countries = listOf("CY", "GR"))
        InfoDialogFragment().apply { arguments = Bundle().apply { putParcelable("playable", vod) } }.show(activity.supportFragmentManager, "info")
        StartedApp.until { "Director: Paul Grey" in StartedApp.texts(activity) }
        assertTrue(StartedApp.texts(activity).toString(), "Countries: Cyprus, Greece" in StartedApp.texts(activity))
    }

    /** Home → a VOD of a row → its details: the similar row loads; my list adds and removes it; rate sends the stars; the trailer plays. */
    @Test
    fun favouriteRateTrailer() {
        val activity = start()
        fromHome(activity, "Summer in Lisbon")
        val details = StartedApp.fragment(activity, DetailsFragment::class.java)!!
        StartedApp.until { "Two strangers share a summer." in StartedApp.texts(activity) && details.uiState().playable.value.recommendations.orEmpty().size >= 2 }
        assertTrue(StartedApp.texts(activity).toString(), "Two strangers share a summer." in StartedApp.texts(activity))
        // The similar row: the recommendation server's answer for this VOD, read through Moshi.
        assertTrue(LocalBackend.requests().any { it.startsWith("GET /consume/acmetv/assets/similar?targetId=5009") })
        assertTrue(details.uiState().playable.value.recommendations.orEmpty().map { it.name }.containsAll(listOf("The Last Harbour", "Harbour Street")))
        assertTrue(StartedApp.click(activity, "My list", 3))
        StartedApp.until { details.uiState().playable.value.isFavorite && "5009" in LocalBackend.favorites("1") }
        assertEquals("5009", LocalBackend.favorites("1").first())
        assertTrue(StartedApp.click(activity, "My list", 3))
        StartedApp.until { "5009" !in LocalBackend.favorites("1") }
        assertTrue(LocalBackend.favorites("1").toString(), "5009" !in LocalBackend.favorites("1"))
        // Rate: four stars chosen in the rate dialog, then its Submit; the platform holds twice the stars.
        assertTrue(StartedApp.click(activity, "Rate", 2))
        val rate = GlobalState.dialogState.value!!
        (rate.type as RateDialogType).currentRating.value = 4
        rate.onPositiveClick()
        StartedApp.until { LocalBackend.score("1", "5009") != null }
        assertEquals(8, LocalBackend.score("1", "5009"))
        // The trailer: the player gets the stream the platform answered for the trailer's clip.
        assertTrue(StartedApp.click(activity, "Trailer", 4))
        StartedApp.until { playerUrl() != null }
        assertEquals(LocalBackend.start() + "stream/vod/5009-t/manifest.mpd", playerUrl())
    }

    /** Rate by tapping: the fourth star of the rate dialog, then its Submit, sends four stars (the platform holds twice the stars). */
    @Test
    fun rateByTappingTheFourthStar() {
        val activity = start()
        fromHome(activity, "Summer in Lisbon")
        StartedApp.until { "Two strangers share a summer." in StartedApp.texts(activity) }
        assertTrue(StartedApp.click(activity, "Rate", 2))
        StartedApp.until(10) { stars(activity).size == 5 }
        val stars = stars(activity)
        assertEquals(5, stars.size)
        stars[3].config[SemanticsActions.OnClick].action!!.invoke()
        StartedApp.idle(1)
        GlobalState.dialogState.value!!.onPositiveClick()
        StartedApp.until { LocalBackend.score("1", "5009") != null }
        assertEquals(8, LocalBackend.score("1", "5009"))
    }

    /** The stars the rate dialog shows, in their order: the selectable nodes described as the rate string. */
    private fun stars(activity: MainActivity): List<SemanticsNode> {
        val rate = activity.getString(R.string.gen_rate)
        fun nodes(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(rate) == true && SemanticsProperties.Selected in it.config }) +
                n.children.flatMap { nodes(it) }
        fun views(v: View): List<SemanticsNode> = if (v.visibility != View.VISIBLE) emptyList() else
            (if (v is RootForTest) nodes(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList())
        return StartedApp.windows(activity).flatMap { views(it) }
    }

    /** A VOD of a pack not held: play offers the products; a wrong coupon shows the platform's error; paying by bill answers unpaid. */
    @Test
    fun buyShowsUnpaidAndWrongCoupon() {
        val activity = start()
        val held = LocalBackend.subscriptions()
        fromHome(activity, "City of Glass")
        playArea(activity, DetailButtonId.BtnTune)
        StartedApp.until { GlobalState.dialogState.value?.type is PurchaseType }
        val dialog = GlobalState.dialogState.value!!
        val purchase = dialog.type as PurchaseType
        // Product, then coupon as the way to pay, then a code the platform does not know.
        purchase.onOptionChanged(0); dialog.onPositiveClick(); StartedApp.idle(1)
        purchase.onOptionChanged(1); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(1)
        purchase.onPinChanged("NOSUCHCODE"); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(3)
        StartedApp.until { shown(activity).any { "The voucher does not exist" in it } }
        val coupon = shown(activity)
        assertTrue(LocalBackend.requests().any { it.startsWith("POST /VSP/V3/QueryVoucher") })
        // Again by bill: the billing stand-in answers unpaid, and nothing is subscribed.
        GlobalState.dialogState.value = null
        playArea(activity, DetailButtonId.BtnTune)
        StartedApp.until { GlobalState.dialogState.value?.type is PurchaseType }
        val again = GlobalState.dialogState.value!!
        val bill = again.type as PurchaseType
        bill.onOptionChanged(0); again.onPositiveClick(); StartedApp.idle(1)
        bill.onOptionChanged(0); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(1)
        bill.onPinChanged("1234"); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(3)
        StartedApp.until { shown(activity).any { "The payment was not completed" in it } }
        val unpaid = shown(activity)
        assertTrue(LocalBackend.requests().any { it.startsWith("POST /VSP/V3/SubscribeProduct") })
        assertEquals(held, LocalBackend.subscriptions())
        assertTrue(purchase.toString(), "Cinema Pack" in purchase.toString() && "Film rental" in purchase.toString())
        assertTrue(coupon.toString(), coupon.any { "The voucher does not exist" in it })
        assertTrue(unpaid.toString(), unpaid.any { "The payment was not completed" in it })
    }

    /** A percentage coupon (the seed's WELCOME20, 20 % off the Cinema Pack's 8,99): the purchase says what is paid and what is saved. */
    @Test
    fun percentageCouponShowsPriceToPay() {
        val activity = start()
        fromHome(activity, "City of Glass")
        playArea(activity, DetailButtonId.BtnTune)
        StartedApp.until { GlobalState.dialogState.value?.type is PurchaseType }
        val dialog = GlobalState.dialogState.value!!
        val purchase = dialog.type as PurchaseType
        purchase.onOptionChanged(0); dialog.onPositiveClick(); StartedApp.idle(1)
        purchase.onOptionChanged(1); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(1)
        purchase.onPinChanged("WELCOME20"); GlobalState.dialogState.value!!.onPositiveClick(); StartedApp.idle(3)
        val details = StartedApp.fragment(activity, DetailsFragment::class.java)!!
        StartedApp.until { details.uiState().coupon.value == "WELCOME20" }
        assertEquals("Cinema Pack", details.uiState().productItem.value?.name)
        assertEquals(Pair("7,19", "1,80"), details.uiState().finalPrices.value)
        val subtitle = GlobalState.dialogState.value?.subtitle?.text.toString()
        assertTrue(subtitle, "you pay 7,19 and save 1,80" in subtitle)
    }

    /** Home → a channel of a row → the details of its programme on now; home → the seed's series → its seasons and their episodes. */
    @Test
    fun programmeAndSeriesDetails() {
        val activity = start()
        fromHome(activity, "News 24")
        StartedApp.until { StartedApp.texts(activity).any { it in listOf("Morning Briefing", "World Report", "Business Today", "Headlines", "Evening News") } }
        val shown = StartedApp.texts(activity)
        assertTrue(shown.toString(), shown.any { it in listOf("Morning Briefing", "World Report", "Business Today", "Headlines", "Evening News") })
        assertTrue(BrowseSteps.described(activity).toString(), BrowseSteps.described(activity).any { "News 24" in it })
        activity.onBackPressedDispatcher.onBackPressed(); StartedApp.idle(2)
        fromHome(activity, "Harbour Street")
        StartedApp.until { StartedApp.fragment(activity, DetailsFragment::class.java)?.uiState()?.playable?.value?.let { p -> p.targetEpisode != null && p.seasons?.all { !it.episodes.isNullOrEmpty() } == true } == true }
        assertTrue("Life on a busy harbour street." in StartedApp.texts(activity))
        val series = StartedApp.fragment(activity, DetailsFragment::class.java)!!.uiState().playable.value
        assertEquals(listOf((1..3).map { "Harbour Street $it" }, (4..6).map { "Harbour Street $it" }),
            series.seasons!!.map { season -> season.episodes!!.map { it.name!!.substringBefore(':') } })
        assertEquals("Harbour Street 1: Arrivals", series.targetEpisode?.name)
    }

    /** Rules: the play area follows airing state and entitlement (a programme on now tunes in on a held channel, offers the subscription on another). */
    @Test
    fun buttonsByAiringAndEntitlement() {
        val activity = start()
        fromHome(activity, "News 24")
        StartedApp.until { BrowseSteps.described(activity).any { it.trim().endsWith("Tune") } }
        val held = BrowseSteps.described(activity).map { it.trim() }
        assertTrue(held.toString(), held.any { it.endsWith("Tune") } && held.none { it.endsWith("Subscribe") })
        activity.onBackPressedDispatcher.onBackPressed(); StartedApp.idle(2)
        fromHome(activity, "Sport One")
        StartedApp.until { BrowseSteps.described(activity).any { it.trim().endsWith("Subscribe") } }
        val notHeld = BrowseSteps.described(activity).map { it.trim() }
        assertTrue(notHeld.toString(), notHeld.any { it.endsWith("Subscribe") } && notHeld.none { it.endsWith("Tune") })
    }

    /** More: the details' more button shows the VOD's full description, cast and director in a pop-up. */
    @Test
    fun moreShowsFullDescription() {
        val activity = start()
        fromHome(activity, "Summer in Lisbon")
        StartedApp.until { "Two strangers share a summer." in StartedApp.texts(activity) }
        activity.findViewById<android.view.View>(R.id.btnMore).performClick()
        StartedApp.idle(3)
        val popup = org.robolectric.Shadows.shadowOf(activity.application).latestPopupWindow as DetailsPopup
        val text = popup.popupView.findViewById<android.widget.TextView>(R.id.txtDetails).text.toString()
        assertTrue(text, popup.isShowing && "Two strangers share a summer." in text && "Ana Reis" in text && "Anna Costa" in text)
    }

    companion object {
        /** What the header's play-area button reports to the screen's button handler (the button clears its own click semantics). */
        fun playArea(activity: MainActivity, id: DetailButtonId, seconds: Long = 4) {
            DetailsCallbackHandler(StartedApp.fragment(activity, DetailsFragment::class.java)!!, 1).invoke(id, null)
            StartedApp.idle(seconds)
        }

        /** What the screen and the app's dialogs show: the texts, and the messages of the dialogs the app holds. */
        fun shown(activity: MainActivity): List<String> = StartedApp.texts(activity) + listOfNotNull(
            GlobalState.dialogState.value?.message?.text, GlobalState.appDialogState.value?.message?.text, GlobalState.errorFlow.value?.message)

        /** The stream the player screen's media3 player was given. */
        fun playerUrl(): String? = StartedApp.fragment(StartedApp.current(), PlayerFragment::class.java)
            ?.binding?.surfacePlayerView?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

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
            StartedApp.until { home.headerItems.any { h -> h.content.any { it.name == name } } }
            val row = home.headerItems.first { h -> h.content.any { it.name == name } }
            val index = row.content.indexOfFirst { it.name == name }
            home.rowListener(row, row.content[index] as Playable, index)
            StartedApp.idle(seconds)
        }
    }
}
