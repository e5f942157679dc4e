/*
 * Callback for a submitted keyword: it sends a TextChangeAction to onSearch, sets searchActive so
 * observing composables update, then clears focus. Kind 0 and any other value take the same steps.
 */
package search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.lorlerex.search.presentation.TextChangeAction

class KeywordSearchHandler(
    val onSearch: (Any) -> Unit,
    val focusManager: FocusManager,
    val searchActive: MutableState<Boolean>,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        // Throws ClassCastException unless the argument is a String.
        val keyword = arg as String
        when (kind) {
            0 -> {
                onSearch(TextChangeAction(keyword))
                searchActive.value = true
                focusManager.clearFocus()
            }
            else -> {
                onSearch(TextChangeAction(keyword))
                searchActive.value = true
                focusManager.clearFocus()
            }
        }
    }
}
