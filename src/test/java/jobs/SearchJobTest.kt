package jobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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

/** Job 15: the app bar's search suggests and shows the backend's titles that match the typed keyword. */
@RunWith(AppTestRunner::class)
class SearchJobTest {
    @Test
    fun searchShowsMatchingTitles() {
        val activity = openSearch()
        assertTrue(type(activity, "lisbon"))
        StartedApp.idle(4)
        val texts = StartedApp.texts(activity)
        assertEquals(texts.toString(), listOf("Summer in Lisbon"), suggestions(texts))
        assertTrue(texts.toString(), "Summer in Lisbon" in results(texts, "lisbon"))
        assertFalse(texts.toString(), "Deep Blue" in results(texts, "lisbon"))
    }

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
