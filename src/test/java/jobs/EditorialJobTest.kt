package jobs

import backend.LocalBackend
import com.lorlerex.common.ui.CarouselButtonHandler
import com.lorlerex.common.ui.composables.carousel.mobile.brightcove.CarouselButton
import com.lorlerex.dynamicdata.view.DynamicDataFragment
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import com.lorlerex.home.view.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** The editorial page shows the rows its ribbons name: a category's VODs and the recommendation lists. */
@RunWith(AppTestRunner::class)
class EditorialJobTest {
    @Test
    fun editorialPageShowsItsRibbons() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        // The editorial destination a login may end on (PinFragment), for the seed's "home" page.
        activity.navController.navigate(CreateProfileNavDirections.actionGlobalStartInquiry("home"))
        StartedApp.idle(8)
        StartedApp.until { BrowseSteps.described(activity).containsAll(listOf("For you", "Top 10 films", "New releases", "Deep Blue", "Robo Friends Forever", "Northern Lights")) }
        assertNotNull(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, DynamicDataFragment::class.java))
        assertTrue(LocalBackend.requests().any { it.startsWith("GET /editorial/api/structure/getUseCases") && "pageFolderAlias=home" in it })
        // The ribbons by their titles, with their items: "New releases" the VODs of subject vod_new, "Top 10 films" the best rated films.
        val shown = BrowseSteps.described(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("For you", "Top 10 films", "New releases")))
        assertTrue(shown.toString(), shown.containsAll(listOf("Deep Blue", "Robo Friends Forever", "Northern Lights")))
    }

    /** Rule: "My list" on an item of the page marks it as a favourite at once, as the backend now holds it. */
    @Test
    fun myListMarksItemFavourite() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        activity.navController.navigate(CreateProfileNavDirections.actionGlobalStartInquiry("home"))
        StartedApp.until { StartedApp.fragment(activity, DynamicDataFragment::class.java)?.headerItems?.any { it.content.isNotEmpty() } == true }
        val page = StartedApp.fragment(activity, DynamicDataFragment::class.java)!!
        val item = page.headerItems.flatMap { it.content }.first { it.isVod && it.id !in LocalBackend.favorites("1") }
        CarouselButtonHandler(page).invoke(CarouselButton.MY_LIST, item)
        assertTrue(item.isFavorite)
        assertTrue(item.id in LocalBackend.favorites("1"))
    }

    /**
     * Home's recommendation rows are the recommendation server's lists: the top films by score, the series,
     * and the films like the last one watched (the newest bookmark, Deep Blue).
     */
    @Test
    fun recommendationRowsOnHome() {
        val home = StartedApp.fragment(DetailsJobTest.start(), HomeFragment::class.java)!!
        val titles = listOf("Top 10 movies", "Top 10 series", "Because you watched: Deep Blue")
        StartedApp.until { home.headerItems.map { it.headerTitle }.containsAll(titles) }
        val rows = home.headerItems.associate { it.headerTitle to it.content.map { c -> c.name } }
        assertEquals(rows.toString(), "Northern Lights", rows["Top 10 movies"]?.first())
        assertEquals(listOf("Harbour Street"), rows["Top 10 series"])
        assertTrue(LocalBackend.requests().any { it.startsWith("GET /consume/acmetv/assets/similar?targetId=5005") })
        assertTrue(rows.toString(), rows["Because you watched: Deep Blue"]!!.containsAll(listOf("Northern Lights", "The Quiet Engineer")))
    }
}
