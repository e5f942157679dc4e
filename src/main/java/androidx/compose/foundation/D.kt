/*
 * Runs one of six bodies chosen by caseIndex on a single incoming argument. It casts source,
 * payload and the argument to the types that body expects, and index is passed along unchanged.
 * Four cases hand off directly to a helper function. Case 4 sets the date of birth on an
 * edit-profile screen and reloads its options, and the last case writes a semantics content
 * description. Every field is typed Any, so pairing a caseIndex with the wrong kinds of objects
 * only fails when invoke runs, with a ClassCastException.
 */
package androidx.compose.foundation

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lorlerex.common.data.models.EditProfileMode
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.profile.presentation.EditProfileFragment

/** Several one-argument lambdas merged into one class; [caseIndex] selects the body that runs. */
class D(
    val index: Int,
    val caseIndex: Int,
    val source: Any,
    val payload: Any,
) : (Any?) -> Any? {
    /**
     * This constructor only reorders its arguments into the primary constructor. The caller must
     * still pick a caseIndex whose body reads payload as a list, which cases 2 and 4 do.
     */
    constructor(
        source: Any,
        payload: List<*>,
        index: Int,
        caseIndex: Int,
    ) : this(index, caseIndex, source, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any caseIndex outside 0 to 4 falls to the else body, so an unknown value is treated as a
        // semantics callback.
        return when (caseIndex) {
            0 -> {
                val x = value as Placeable.PlacementScope
                val y = payload as Placeable
                val self = source as ScrollNode
                val i = index
                ScrollNode.d(self, i, y, x)
            }

            1 -> {
                val x = value as LazyLayoutPrefetchState.PrefetchResultScope
                val y = payload as LazyListMeasureResult
                val self = source as (Any?) -> Any?
                val i = index
                `LazyListState$prefetchScope$1`.a(self, i, y, x)
            }

            2 -> {
                return ImeEditCommand_androidKt.a(source as String, payload as List<*>, index, value as TextFieldBuffer)
            }

            3 -> {
                val x = value as Composition
                val y = payload as MutableObjectIntMap<*>
                val self = source as RecomposeScopeImpl
                val i = index
                RecomposeScopeImpl.a(self, i, y, x)
            }

            // The Boolean argument is cast but never read, so true and false take the same path.
            4 -> {
                value as Boolean
                val x = source as EditProfileFragment
                // Reads the current state, copies it with only dob replaced, and writes the copy
                // back. payload[index] must be a String, and an index outside the list throws
                // IndexOutOfBoundsException.
                x.uiState.profileItemState.value = (x.uiState.profileItemState.value).copy(
                    dob = (payload as List<*>)[index] as String
                )
                // When editProfileMode is null, the options load as EDIT_PERSONAL_PROFILE.
                x.loadOptions(
                    x.editProfileMode ?: EditProfileMode.EDIT_PERSONAL_PROFILE
                )
                Unit
            }

            else -> {
                value as SemanticsPropertyReceiver
                // index + 1 turns the zero-based position into a one-based one. With filterName
                // "Price", index 0, payload "of" and three items, the result is "Price 1 of 3". A
                // null filterName leaves a leading space.
                value.contentDescription =
                    "${(source as SnapshotStateList<FilterItem>)[index].filterName ?: ""} ${index + 1} ${payload as String} ${source.size}"
                Unit
            }
        }
    }
}
