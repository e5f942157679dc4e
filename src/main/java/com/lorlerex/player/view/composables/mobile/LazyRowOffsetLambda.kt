/*
 * Serves two jobs chosen by constructor. Kind 0 positions a marker of itemWidth along a track
 * whose width is held in a MutableFloatState. Kind 1 fills a lazy list with one card per Playable.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.lorlerex.common.data.models.Playable

import coil.request.ImageRequest

import kotlin.math.roundToInt

class LazyRowOffsetLambda private constructor(
    private val kind: Int,
    private val source: Any,
    private val itemWidth: Float,
    private val spacing: Float,
    private val auxiliary: Any,
    private val lambdaOrState: Any,
) : (Any?) -> Any? {

    /**
     * Field order differs from argument order here: p3 goes to auxiliary, p4 to lambdaOrState, and
     * p5 becomes spacing.
     */
    constructor(p1: MutableState<Float>, p2: Float, p3: Density, p4: MutableFloatState, p5: Float) : this(
        0,
        p1, p2, p5, p3, p4
    )

    constructor(p1: SnapshotStateList<*>, p2: Float, p3: Float, p4: ImageRequest.Builder, p5: (Any?) -> Any?) : this(
        1,
        p1, p2, p3, p4, p5
    )

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> run {
                val density = auxiliary as Density
                // For example, with fraction 0.5, track 300 and itemWidth 40, the value is 150 -
                // 20 = 130, which is kept. With fraction 1.0 the value is 280, which is clamped to
                // 260. A null fraction counts as 0.
                val value = ((source as MutableState<Float?>).value ?: 0f) * (lambdaOrState as MutableFloatState).floatValue - itemWidth / 2
                val maxOffset = (lambdaOrState as MutableFloatState).floatValue - itemWidth
                // x stays inside the track, y is lifted by the spacing
                val x = value.coerceIn(0f, maxOffset).roundToInt()
                IntOffset(x, -with(density) { spacing.dp.roundToPx() })
            }

            else -> run {
                // Keys come from uniqueId, which must be non-null and unique within the list, or
                // Compose throws.
                val lazyListScope = p1 as LazyListScope
                val list = source as List<Playable>
                val imageRequest = auxiliary as ImageRequest.Builder
                val onItemAction = lambdaOrState as (Any?) -> Any?
                lazyListScope.items(list, key = { it.uniqueId!! }) { item ->
                    PlayableCardItem(item, itemWidth, spacing, imageRequest, onItemAction)
                }
                Unit
            }
        }
    }

}
