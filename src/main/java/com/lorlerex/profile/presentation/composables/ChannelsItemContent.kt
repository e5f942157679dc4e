/*
 * Renders one cell of a lazy channel grid. For a given index it looks up the channel and checks
 * its id against the selection list. From that and the mode it picks an action icon, tint and
 * description. It then emits a box holding the channel logo with the icon drawn over it. The
 * selection list is read on every composition, and the shared image request builder gets this
 * channel's logo before each build.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ChannelsUiMode
import com.lorlerex.common.extensions.b_2
import com.lorlerex.common.ui.composables.T0_2
import com.lorlerex.profile.R

import kotlin.jvm.internal.Lambda

class ChannelsItemContent(
    private val items: List<ChannelSimple>,
    private val selectedChannelsList: SnapshotStateList<Int>,
    private val mode: ChannelsUiMode,
    private val onClick: (ChannelSimple) -> Unit,
    private val imageRequester: ImageRequest.Builder
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    /**
     * Called by the grid with the cell scope, the item index, the composer and the caller's change
     * bits; index must be a valid position in items, or the lookup below throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // For each parameter whose bits in changed are still zero, the composer is asked: scope
        // adds 4 if changed and 2 if not, index adds 32 or 16, so the skip check below sees a
        // decided state for both.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping happens only when dirty masked with 0x93 equals 0x92; for example, changed 0x80
        // with scope and index both unchanged gives 0x80 or 2 or 16, which is 0x92, so the
        // previous output is kept.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)"
                )
            }
            val channel = items[index]
            composer.startReplaceGroup(-899429613)
            // Membership is by channel id, so repeated ids in the list change nothing; reading the
            // snapshot list here makes this cell recompose when the selection changes.
            val isSelected = selectedChannelsList.contains(channel.id)
            // White is used only for a selected channel when b_2.h() returns false; every other
            // case gets the on-background color.
            val iconTint =
                if (isSelected && !b_2.h()) {
                    R.color.white
                } else {
                    R.color.color_on_background_light
                }
            val actionContentDesc: String
            val actionIcon: Int
            // Any mode other than MODE_FAVORITES takes the playlist branch, so the favorite
            // strings and icons appear only in that one mode.
            if (mode == ChannelsUiMode.MODE_FAVORITES) {
                composer.startReplaceGroup(-899086692)
                if (isSelected) {
                    actionContentDesc =
                        T0_2.i(
                            composer,
                            -899056281,
                            R.string.action_remove_from_favorites,
                            composer,
                            0
                        )
                    actionIcon = R.drawable.ic_favorite
                } else {
                    actionContentDesc =
                        T0_2.i(
                            composer,
                            -898890245,
                            R.string.action_add_to_favorites,
                            composer,
                            0
                        )
                    actionIcon = R.drawable.ic_favorite_outline
                }
                composer.endReplaceGroup()
            } else {
                if (isSelected) {
                    actionContentDesc =
                        T0_2.i(
                            composer,
                            -898669494,
                            R.string.action_delete_from_playlist,
                            composer,
                            0
                        )
                    actionIcon = R.drawable.ic_delete
                } else {
                    actionContentDesc =
                        T0_2.i(
                            composer,
                            -898487152,
                            R.string.action_add_to_playlist,
                            composer,
                            0
                        )
                    actionIcon = R.drawable.ic_add
                }
            }
            // These three values and the image modifier below all switch on b_2.h(): true gives 4
            // dp padding, the tv surface color and 4 dp corners; false gives 8 dp, the regular
            // surface and 12 dp.
            val itemPadding = if (b_2.h()) 4.dp else 8.dp
            val defaultBg =
                if (b_2.h()) R.color.color_surface_tv else R.color.color_surface
            val cornerRadius = if (b_2.h()) 4.dp else 12.dp

            composer.startReplaceGroup(-1552988567)
            // The click lambda is rebuilt only when onClick changes or a different channel
            // instance sits at this index; otherwise clickable keeps receiving the same function
            // across recompositions.
            val invalid = composer.changed(onClick) or composer.changedInstance(channel)
            var rememberedClick = composer.rememberedValue()
            if (invalid || rememberedClick === Composer.Empty) {
                rememberedClick = { onClick(channel) }
                composer.updateRememberedValue(rememberedClick)
            }
            val onChannelClick = rememberedClick as () -> Unit
            composer.endReplaceGroup()

            // Order matters: clickable comes before padding, so the padded margin also takes
            // clicks, while clip and background apply only to the area inside the padding.
            val modifier =
                Modifier
                    .clickable(onClick = onChannelClick)
                    .padding(itemPadding)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(colorResource(defaultBg, composer, 0))

            // Box layout node emitted inline
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and the updater sets its properties again.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insertion or when it differs from the value
            // remembered last time.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materialized, ComposeUiNode.SetModifier)

            // With aspectRatio 1.2, an image area 120 px wide is 100 px tall; the padding comes
            // after the ratio, so it shrinks the image inside that box.
            val imageModifier =
                if (b_2.h())
                    Modifier
                        .aspectRatio(1.2f)
                        .padding(16.dp)
                else
                    Modifier
                        .aspectRatio(1f)
                        .padding(20.dp)
            // data is set on the shared builder on every call and a new request is built from it,
            // so each request carries this channel's logo.
            val request = imageRequester.data(channel.logo).build()
            val fallbackPainter = painterResource(R.drawable.image_404, composer, 0)
            AsyncImage(
                request,
                channel.name,
                imageModifier,
                fallbackPainter,
                ContentScale.Fit,
                composer,
                0,
                6
            )
            val iconPainter = painterResource(actionIcon, composer, 0)
            val tint = colorResource(iconTint, composer, 0)
            // Drawn after the image in the same box, so the action icon sits over the logo at the
            // top end corner, inset by 8 dp and sized from the cell_size_xSmall dimension.
            Icon(
                iconPainter,
                actionContentDesc,
                with(BoxScopeInstance) {
                    Modifier
                        .padding(8.dp)
                        .size(dimensionResource(R.dimen.cell_size_xSmall, composer, 0))
                        .align(Alignment.TopEnd)
                },
                tint,
                composer,
                0,
                0
            )
            // endNode closes the box, and then endReplaceGroup closes the group opened right after
            // the item lookup; the two must stay paired in this order.
            composer.endNode()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
