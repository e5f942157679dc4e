package jobs

import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import androidx.compose.ui.semantics.SemanticsProperties
import com.lorlerex.details.view.DetailsFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowChoreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.LocalBackend
import com.lorlerex.search.presentation.FilterSelectedEvent
import com.lorlerex.search.presentation.SearchParentFragment
import com.lorlerex.search.presentation.NewSearchParentFragment
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.MenuItemType
import android.widget.EditText
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartedApp
import java.time.Duration

/**
 * The app bar's search suggests and shows the backend's titles that match the typed keyword; then the rules
 * it rests on (the typing pause, short keywords, the genre filter, paging).
 */
@RunWith(AppTestRunner::class)
class SearchJobTest {
    @Test
    fun searchShowsMatchingTitles() {
        val activity = openSearch()
        assertTrue(type(activity, "lisbon"))
        StartedApp.idle(4)
        awaitResult(activity, "lisbon", "Summer in Lisbon") { suggestions(it).isNotEmpty() }
        val texts = StartedApp.texts(activity)
        assertEquals(texts.toString(), listOf("Summer in Lisbon"), suggestions(texts))
        assertTrue(texts.toString(), "Summer in Lisbon" in results(texts, "lisbon"))
        assertFalse(texts.toString(), "Deep Blue" in results(texts, "lisbon"))
    }

    /** Typing searches once it pauses for a second: the keystrokes before it ask the backend nothing. */
    @Test
    fun typingSearchesOncePaused() {
        val activity = openSearch()
        val before = LocalBackend.searches()
        val suggests = requests("SuggestKeyword")
        for (text in listOf("pi", "pik", "pike")) {
            type(activity, text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        StartedApp.idle(4)
        awaitResult(activity, "pike", "City of Glass")
        val searched = LocalBackend.searches().filter { (key, times) -> times != before[key] }
        assertEquals(mapOf("pike" to (before["pike"] ?: 0) + 1), searched)
        assertEquals(suggests + 1, requests("SuggestKeyword"))
        assertTrue(StartedApp.texts(activity).toString(), "City of Glass" in results(StartedApp.texts(activity), "pike"))
    }

    /** An empty keyword, or one shorter than two letters, searches nothing and leaves the results shown. */
    @Test
    fun shortOrEmptyKeywordChangesNothing() {
        val activity = openSearch()
        type(activity, "lisbon")
        StartedApp.idle(4)
        awaitResult(activity, "lisbon", "Summer in Lisbon")
        val searches = requests("SearchContent")
        val suggests = requests("SuggestKeyword")
        for (text in listOf("", "l")) {
            type(activity, text)
            StartedApp.idle(3)
            assertEquals(text, searches, requests("SearchContent"))
            assertEquals(text, suggests, requests("SuggestKeyword"))
            assertTrue(StartedApp.texts(activity).toString(), "Summer in Lisbon" in StartedApp.texts(activity))
        }
    }

    /** A genre picked in the filter menu searches the keyword again within that genre. */
    @Test
    fun genreFilterNarrowsResults() {
        val activity = openSearch()
        type(activity, "two")
        StartedApp.idle(4)
        awaitResult(activity, "two", "Robo Friends Forever")
        val all = results(StartedApp.texts(activity), "two")
        assertTrue(all.toString(), all.containsAll(listOf("Summer in Lisbon", "Robo Friends Forever")))
        // The filter menu's choice, as the screen hands it to the menu.
        val search = checkNotNull(StartedApp.fragment(activity, SearchParentFragment::class.java))
        val kids = search.viewModel.uiState.value.searchFilters.first { it.filterName == "Kids" }
        search.onSearchUserAction(FilterSelectedEvent(kids))
        StartedApp.idle(4)
        awaitResult(activity, "two in Kids", "Robo Friends Forever")
        val narrowed = results(StartedApp.texts(activity), "two in Kids")
        assertTrue(StartedApp.texts(activity).toString(), "Robo Friends Forever" in narrowed)
        assertFalse(narrowed.toString(), "Summer in Lisbon" in narrowed)
    }

    /**
     * TV search: the program type picked in its side bar (On demand at first) searches the keyword within that content type only.
     * Nothing in the first commit's menus offers MenuItemType.NEW_SEARCH; the test opens it as its menu item would.
     */
    @Test
    fun tvSearchProgramTypeNarrowsResults() {
        StartedApp.launch()
        StartedApp.enterHome(StartedApp.current())
        val activity = StartedApp.current()
        activity.selectMenuItem(MenuItemType.NEW_SEARCH)
        StartedApp.idle(3)
        val tv = checkNotNull(StartedApp.fragment(activity, NewSearchParentFragment::class.java)) { StartedApp.fragments(activity).toString() }
        tv.requireView().findViewById<EditText>(R.id.edtSearchInput).setText("night")
        StartedApp.idle(4)
        fun shown() = tv.rowsFragment.arrayObjectAdapter.unmodifiableList<Playable>().map { it.name }
        // On demand is the type picked at first: the VOD matches only, none of the programmes named "... Night".
        assertEquals(listOf("Midnight Run Home"), shown())
    }

    /** Many matches come a page at a time: the list asks for the next page as it nears its end, a few matches in one page. */
    @Test
    fun resultsComeAPageAtATime() {
        val activity = openSearch()
        val news = LocalBackend.searches()["news"] ?: 0
        val lisbon = LocalBackend.searches()["lisbon"] ?: 0
        type(activity, "news")
        StartedApp.idle(5)
        // The next page is asked for once the first page's end is composed: wait for it, at most 10 s more.
        StartedApp.until(10) { (LocalBackend.searches()["news"] ?: 0) >= news + 2 }
        assertTrue(LocalBackend.searches().toString(), (LocalBackend.searches()["news"] ?: 0) >= news + 2)
        val shown = results(StartedApp.texts(activity), "news")
        assertTrue(shown.toString(), shown.any { it in setOf("Morning Briefing", "Evening News", "Metro Morning") })
        type(activity, "lisbon")
        StartedApp.idle(5)
        StartedApp.until(10) { (LocalBackend.searches()["lisbon"] ?: 0) > lisbon }
        assertEquals(LocalBackend.searches().toString(), lisbon + 1, LocalBackend.searches()["lisbon"])
    }

    /** A tapped result is sent to the recommendations as a search learning action naming it, and its details open. */
    @Test
    fun tappedResultIsLearnedAndOpensDetails() {
        val activity = openSearch()
        type(activity, "lisbon")
        StartedApp.idle(4)
        awaitResult(activity, "lisbon", "Summer in Lisbon")
        val learned = LocalBackend.learned("5009")
        assertTrue(clickLast(activity, "Summer in Lisbon"))
        StartedApp.idle(4)
        assertEquals(learned + 1, LocalBackend.learned("5009"))
        assertTrue(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, DetailsFragment::class.java) != null)
    }

    /** With no speech recognition on the device the mic starts nothing: no listening, the keyword and its results stay. */
    @Test
    fun voiceInputWithoutRecognizerChangesNothing() {
        val activity = openSearch()
        type(activity, "lisbon")
        StartedApp.idle(4)
        awaitResult(activity, "lisbon", "Summer in Lisbon")
        val searches = requests("SearchContent")
        assertTrue(StartedApp.click(activity, "Speak now"))
        val search = checkNotNull(StartedApp.fragment(activity, SearchParentFragment::class.java))
        assertFalse(search.searchState.listening.value)
        assertEquals("lisbon", search.searchState.query.value)
        assertEquals(searches, requests("SearchContent"))
        assertTrue(StartedApp.texts(activity).toString(), "Summer in Lisbon" in results(StartedApp.texts(activity), "lisbon"))
    }

    /** With a recognition service, the mic listens and the words heard are searched as typed ones are. */
    @Test
    fun spokenWordsAreSearched() = DownloadsJobTest.framesByClock {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.speech"; name = "com.example.speech.Recognizer" } })
        val activity = openSearch()
        assertTrue(StartedApp.click(activity, "Speak now"))
        val search = checkNotNull(StartedApp.fragment(activity, SearchParentFragment::class.java))
        assertTrue(search.searchState.listening.value)
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("lisbon")) }
        Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        StartedApp.idle(4)
        awaitResult(activity, "lisbon", "Summer in Lisbon")
        assertFalse(search.searchState.listening.value)
        assertTrue(StartedApp.texts(activity).toString(), "Summer in Lisbon" in results(StartedApp.texts(activity), "lisbon"))
    }

    /** Clicks the last Compose node showing [text] (or its nearest clickable ancestor): a result, below its suggestion. */
    private fun clickLast(activity: MainActivity, text: String): Boolean {
        val hits = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode, clickable: SemanticsNode?) {
            val here = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
            if (here != null && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) hits += here
            n.children.forEach { walk(it, here) }
        }
        fun view(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode, null)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(activity.window.decorView)
        return hits.lastOrNull()?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    /** The search answers on the app's own threads: waits until the results for [keyword] show [title] (and [also] holds), at most 10 s. */
    private fun awaitResult(activity: MainActivity, keyword: String, title: String, also: (List<String>) -> Boolean = { true }) =
        repeat(10) { val texts = StartedApp.texts(activity); if (title !in results(texts, keyword) || !also(texts)) StartedApp.idle(1) }

    private fun requests(endpoint: String) = LocalBackend.requests().count { it.endsWith("/$endpoint") }

    /** From the start to the search screen, through the app bar's search action. */
    private fun openSearch(): MainActivity {
        StartedApp.launch()
        StartedApp.enterHome(StartedApp.current())
        val activity = StartedApp.current()
        shadowOf(activity).clickMenuItem(R.id.menuSearch)
        StartedApp.idle(3)
        assertEquals(StartedApp.fragments(activity).toString(), "SearchParentFragment", StartedApp.fragments(activity).last())
        return activity
    }

    /** The suggestions shown under their heading, before the results header. */
    private fun suggestions(texts: List<String>): List<String> =
        texts.dropWhile { it != SUGGESTIONS }.drop(1).takeWhile { !it.startsWith("Results for") }

    /** The titles shown after the results header for [keyword]. */
    private fun results(texts: List<String>, keyword: String): List<String> =
        texts.dropWhile { it != "Results for $keyword" }.drop(1)

    /** Types [text] into the search field (the first Compose text field shown), as the keyboard would. */
    private fun type(activity: MainActivity, text: String) = typeInto(activity.window.decorView, text)

    private fun typeInto(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is RootForTest && typeNode(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        return view is ViewGroup && (0 until view.childCount).any { typeInto(view.getChildAt(it), text) }
    }

    private fun typeNode(node: SemanticsNode, text: String): Boolean {
        node.config.getOrNull(SemanticsActions.SetText)?.action?.let { return it(AnnotatedString(text)) }
        return node.children.any { typeNode(it, text) }
    }

    private companion object {
        const val SUGGESTIONS = "Results matching the text you entered"
    }
}
