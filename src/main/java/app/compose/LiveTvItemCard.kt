/*
 * Renders one live TV card as a lambda that runs inside a column scope. It remembers a click
 * handler built from the card callback and the playable. It then emits a row layout node that
 * carries that handler through a ripple modifier, and fills the row with a call for the channel
 * logo request followed by the programme info. The composer calls must stay balanced: the replace
 * group for the remembered handler closes before the node starts, and endNode closes the node only
 * after both children are emitted.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coil.compose.t_2
import coil.request.ImageRequest
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.clickableWithRipple
import node.ComposeNodeHelper
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Card content of the mobile live TV item: a clickable row with the channel logo followed by the programme info.
 */
class LiveTvItemCard(
    val onCardClick: Function1<*, *>,
    val playable: Playable?,
    val requestBuilder: ImageRequest.Builder,
    val channel: ChannelSimple?,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body is skipped only when the change bits masked with 0x11 equal 0x10 and the
        // composer is skipping; any other combination recomposes the card.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -852899887,
                    changed,
                    -1,
                    "com.lorlerex.live.view.composables.mobile.LiveTvItem.<anonymous> (LiveTvScreen.kt:136)"
                )
            }
            val modifier = Modifier.fillMaxSize()
            composer.startReplaceGroup(-2103380949)
            // The non-short-circuit or runs both checks, so each stays recorded. changedInstance
            // compares by identity, so a new but equal Playable object still rebuilds the handler.
            val invalid = composer.changed(onCardClick) or composer.changedInstance(playable)
            var clickAction = composer.rememberedValue()
            // Composer.Empty marks a slot that was never written, so the first composition always
            // creates the handler.
            if (invalid || clickAction === Composer.Empty) {
                clickAction = PlayableClickHandler(onCardClick, playable, 1)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceGroup()
            // The unchecked cast holds because the remembered value is always the
            // PlayableClickHandler stored just above.
            val clickableModifier = modifier.clickableWithRipple(onClick = clickAction as () -> Unit)
            val centerVertically = Alignment.CenterVertically
            val policy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val keyHashCode = composer.compositeKeyHashCode
            // Folds the 64-bit key hash into an Int by XORing its high half into the low half; for
            // example 0x1_0000_0002 becomes 3.
            val hash = (keyHashCode xor (keyHashCode ushr 32)).toInt()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(clickableModifier)
            val constructor = ComposeUiNode.Constructor
            // Emitting a UI node needs an Applier, so invalidApplier is called before any node is
            // touched.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Emit the row layout node
            composer.startReusableNode()
            // A node is created only while inserting; during recomposition the node already in
            // this slot is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            val setCompositeKeyHash = ComposeNodeHelper.applyMeasurePolicyAndLocals(
                ComposeUiNode.Companion,
                composer,
                policy,
                composer,
                currentCompositionLocalMap
            )
            // The key hash is written on insertion, or when the remembered value differs from the
            // hash just computed.
            if (composer.inserting || composer.rememberedValue() != hash) {
                ComposeNodeHelper.updateCompositeKeyHash(setCompositeKeyHash, hash, composer, hash)
            }
            updater.set(materialized, ComposeUiNode.SetModifier)
            // The shared builder is mutated before build, so each request carries this card's
            // logo; a null channel passes null data.
            requestBuilder.data(channel?.logo)
            val request = requestBuilder.build()
            val contentDescription = channel?.name
            val fillWidth = ContentScale.FillWidth
            // The built request, the channel name and a quarter-width, padded, rounded-corner
            // modifier go into this call inside the row.
            t_2.a(
                request,
                contentDescription,
                Modifier.fillMaxWidth(0.25f).padding(16.dp).clip(RoundedCornerShape(12)),
                null,
                fillWidth,
                null,
                composer,
                1572864,
                952
            )
            LiveTvScreen.ProgramInfo(
                playable,
                composer,
                Playable.`$stable`
            )
            // Closes the row node, so the two calls above end up as its children.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
