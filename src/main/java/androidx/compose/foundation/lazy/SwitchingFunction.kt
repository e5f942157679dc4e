/*
 * Packs an Int, a target object and a selector into one one-argument function. Each call to invoke
 * casts the target and the argument to the types the chosen kind expects. Depending on the kind,
 * the Int serves as an index, a role, a page number, a player slot number or a length limit. Kinds
 * 0 and 1 return a helper's result, and every other kind returns Unit.
 */
package androidx.compose.foundation.lazy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.util.MathHelpersKt
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.player.MultiviewFragment
import app.prefs.PrefsHelper
import kotlin.math.abs

// Shared one-argument function; [kind] selects which body runs on [value] and [target].
class SwitchingFunction(val value: Int, val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Takes the target first and stores the same three fields as the primary constructor.
     */
    constructor(target: Any?, value: Int, kind: Int) : this(value, target, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return LazyListState.a(target as LazyListState, this.value, value as NestedPrefetchScope)
            1 -> return SnapshotStateList.a(this.value, target as Collection<*>, value as List<*>)
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.setRole_kuIjeqM(receiver, this.value)
                // A null target gives an empty content description rather than leaving it unset.
                SemanticsPropertiesKt.setContentDescription(receiver, (target as String?) ?: "")
            }
            3 -> {
                val scope = value as GraphicsLayerScope
                val pagerState = target as PagerState
                // Take current page 3, this page 2 and fraction 0.25. The offset is 1 and the
                // distance is 1.25, which is clamped to 1, giving a lerp fraction of 0 and the
                // minimum scale. The current page with fraction 0 gives distance 0 and scale 1.
                val pageOffset = (pagerState.currentPage - this.value).toFloat()
                val distance = abs(pagerState.currentPageOffsetFraction + pageOffset)
                val scale = MathHelpersKt.lerp(
                    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.9f else 0.95f,
                    1.0f,
                    1.0f - distance.coerceIn(0.0f, 1.0f)
                )
                scope.scaleX = scale
                scope.scaleY = scale
            }
            4 -> {
                val fragment = target as MultiviewFragment
                val viewModel = fragment.viewModel
                val error = value as ErrorItemUI
                val errorType = (viewModel.errorRepository as ErrorMessageMapper).classifyError(error)
                // The slot and its classified error are recorded even when the fragment has no
                // view.
                fragment.playerSlots.add(Pair(this.value, errorType))
                // View ids are found by a name built from the slot number, so slot 2 looks up
                // "fragPlayer2Text". When the view is null, the text and image are left as they
                // were.
                val textId = fragment.findIdByName("fragPlayer${this.value}Text")
                fragment.view?.findViewById<TextView?>(textId)?.let {
                    it.visibility = View.VISIBLE
                    it.text = (fragment.viewModel.errorRepository as ErrorMessageMapper).toErrorMessage(error)
                }
                val imageId = fragment.findIdByName("fragPlayer${this.value}Image")
                fragment.view?.findViewById<ImageView?>(imageId)?.visibility = View.VISIBLE
            }
            5 -> {
                val text = value as String
                // The limit is inclusive: with a limit of 10, a 10-character text is passed on,
                // and longer text is dropped without notice.
                if (text.length <= this.value) {
                    (target as (String) -> Any?).invoke(text)
                }
            }
            else -> {
                val result = value as TextLayoutResult
                // With a value of 3, a result of 3 or more lines that also overflows sets the
                // flag. Nothing here ever sets it back to false.
                if (result.lineCount > this.value - 1 && result.hasVisualOverflow) {
                    (target as MutableState<Boolean>).value = true
                }
            }
        }
        return Unit
    }
}
