package jobs

import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.ui.CarouselButtonHandler
import com.lorlerex.common.ui.composables.carousel.mobile.brightcove.CarouselButton
import com.lorlerex.home.view.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** Home shows its rows from the backend: the channels and the programmes of the seed. */
@RunWith(AppTestRunner::class)
class HomeJobTest {
    @Test
    fun homeRows() {
        val activity = StartedApp.launch()
        StartedApp.login(activity)
        BrowseSteps.open(activity, MenuItemType.HOME)
        StartedApp.until { BrowseSteps.described(activity).containsAll(listOf("News 24", "Metro News")) }
        val shown = BrowseSteps.described(activity)
        println("HOME texts " + StartedApp.texts(activity) + " described " + shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("News 24", "Metro News")))
    }

    /** The carousel's "My list" adds its item to the profile's favourites on the backend. */
    @Test
    fun carouselAddsToMyList() {
        val home = home()
        val item = carousel(home).first { it.id !in LocalBackend.favorites("1") }
        CarouselButtonHandler(home).invoke(CarouselButton.MY_LIST, item)
        StartedApp.until { item.id in LocalBackend.favorites("1") }
        assertEquals(item.id, LocalBackend.favorites("1").first())
    }

    /** Rule: "My list" marks the carousel's item as a favourite at once, as the backend now holds it. */
    @Test
    fun carouselMyListMarksItemFavourite() {
        val home = home()
        val item = carousel(home).first { it.id !in LocalBackend.favorites("1") }
        CarouselButtonHandler(home).invoke(CarouselButton.MY_LIST, item)
        assertTrue(item.isFavorite)
        assertTrue(item.id in LocalBackend.favorites("1"))
    }

    /** Rule: a film added to my list joins home's "My list" row, rebuilt from the backend's favourites. */
    @Test
    fun myListRowShowsAddedFilm() {
        val home = home()
        val item = carousel(home).first { it.id !in LocalBackend.favorites("1") }
        CarouselButtonHandler(home).invoke(CarouselButton.MY_LIST, item)
        StartedApp.until { home.headerItems.any { r -> r.type == RowType.WATCHLIST && r.content.any { it.name == item.name } } }
        println("HOME10r rows " + home.headerItems.map { it.headerTitle + ":" + it.content.map { c -> c.name } })
        assertEquals(listOf(item.name, "The Last Harbour"), home.headerItems.first { it.type == RowType.WATCHLIST }.content.map { it.name })
    }

    /** The carousel's "Play" plays its item: the player gets the stream the backend answered for it. */
    @Test
    fun carouselPlays() {
        val home = home()
        val item = carousel(home).first { it.name == "Northern Lights" }
        CarouselButtonHandler(home).invoke(CarouselButton.PLAY, item)
        StartedApp.until { DetailsJobTest.playerUrl() != null }
        assertEquals(LocalBackend.start() + "stream/vod/${item.id}/manifest.mpd", DetailsJobTest.playerUrl())
    }

    /** Rule: home's rows keep the places the repository gives them: the carousel first, favourite channels right after it. */
    @Test
    fun rowsKeepTheirPlaces() {
        val home = home()
        StartedApp.until { home.headerItems.any { it.type == RowType.CHANNELS } }
        assertEquals(listOf(RowType.CAROUSEL, RowType.FAVORITE_CHANNELS), home.headerItems.take(2).map { it.type })
    }

    /** Home of the default profile, entered from the start (the carousel's buttons are the handler home hands its carousel). */
    private fun home(): HomeFragment = StartedApp.fragment(DetailsJobTest.start(), HomeFragment::class.java)!!
        .also { home -> StartedApp.until { home.headerItems.any { it.type == RowType.CAROUSEL } } }

    private fun carousel(home: HomeFragment) = home.headerItems.first { it.type == RowType.CAROUSEL }.content
}
