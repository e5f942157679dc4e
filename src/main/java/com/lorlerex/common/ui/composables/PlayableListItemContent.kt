/*
 * Draws one cell of a lazy list that is indexed by position: it looks up the Playable at the given
 * index, wraps it in a Box with an animated, full-size, padded modifier and a remembered
 * background drawing, and then picks one of three ExploreRowComposables cards. The card depends on
 * the header config's row style and on the item's number together with a manufacturer check. Each
 * card gets a remembered click callback, rebuilt only when onItemClick or the Playable instance
 * changes. Node creation and group start and end calls must stay balanced and in order, or the
 * composer's slot table goes out of step.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.extensions.isHuaweiManufacturer
import app.rows.RowConfig as HeaderConfig
import layoutnode.LayoutNodeHelpers

/**
 * Called as a lazy-list item body with the item scope, the index, the composer and change flags,
 * so items must cover every index the list asks for.
 */
class PlayableListItemContent(
    val items: List<Playable>,
    val backgroundColor: Long,
    val modifier: Modifier,
    val headerConfig: HeaderConfig,
    val onItemClick: Function2<*, *, *>,
    val title: String
) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Works out which inputs changed, skips when nothing did, and otherwise emits a single Box
     * node whose child is the card chosen from the row style.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        num: Int,
        composer: Composer,
        num2: Int
    ) {
        var i: Int
        val intValue = num
        val intValue2 = num2
        // Only asks the composer about the scope when the caller's flags leave bits 2 and 4 clear,
        // ORing in 4 if it changed or 2 if not.
        if ((intValue2 and 6) == 0) {
            i = (if (composer.changed(lazyItemScope)) 4 else 2) or intValue2
        } else {
            i = intValue2
        }
        // For example, num2 = 0 with both the scope and the index unchanged gives i = 2 or 16 =
        // 18.
        if ((intValue2 and 48) == 0) {
            i = i or if (composer.changed(intValue)) 32 else 16
        }
        // Continuing the example, 18 and 147 is 18, not 146, so the first argument is true;
        // otherwise the whole body is skipped through skipToGroupEnd.
        if (composer.shouldExecute(i and 147 != 146, i and 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                2039820996, i, -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
            // The index comes straight from the list callback, and a value outside items throws
            // before any group is opened.
            val playable2 = items[intValue]
            composer.startReplaceGroup(874249422)
            val companion = Modifier.Companion
            val modifier1 = LazyItemScope.`animateItem$default`(lazyItemScope, companion, null, null, null, 7, null)
            val modifier2 = SizeKt.`fillMaxSize$default`(modifier1, 0.0f, 1, null)
            composer.startReplaceGroup(-1218720048)
            // The draw lambda is remembered and rebuilt only when backgroundColor changes, so
            // recompositions with the same color reuse it.
            val changed = composer.changed(backgroundColor)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue === Composer.Companion.getEmpty()) {
                rememberedValue = DrawBehindLambda(backgroundColor)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val drawBlock = rememberedValue as (DrawScope) -> Unit
            composer.endReplaceGroup()
            // drawBehind comes before padding, so the background fills the full unpadded bounds,
            // while the caller's modifier is chained after the 4 dp inset and acts on the inner
            // area.
            val itemModifier = PaddingKt.padding_3ABfNKs(
                DrawModifierKt.drawBehind(modifier2, drawBlock),
                Dp.constructor_impl(4.0f)
            ).then(modifier)

            // Box holding the item card
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false)
            // The 64-bit key hash is folded to an Int by XORing its halves; for example
            // 0x0000000100000002 becomes 1 xor 2 = 3.
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val compositeKeyHash =
                (currentCompositeKeyHashCode xor (currentCompositeKeyHashCode ushr 32)).toInt()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, itemModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.getConstructor()
            // A composer without an applier cannot host layout nodes, so this fails before any
            // node is started.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // A new node is created only while inserting; during recomposition the existing node
            // at this slot is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            val setCompositeKeyHash = LayoutNodeHelpers.setMeasurePolicyAndLocals(
                nodeCompanion,
                composer1,
                policy,
                composer1,
                currentCompositionLocalMap
            )
            // The hash is written only for new nodes or when it differs from the stored value,
            // which avoids redundant updates.
            if (composer1.inserting || composer1.rememberedValue() != compositeKeyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(
                    setCompositeKeyHash,
                    compositeKeyHash,
                    composer1,
                    compositeKeyHash
                )
            }
            Updater.set_impl(composer1, materializedModifier, nodeCompanion.getSetModifier())
            val instance = BoxScopeInstance
            val value = headerConfig.style.value
            val onItemClick = onItemClick
            // Portrait-card rows always use the metadata card, whatever the item's number is.
            if (value == RowStyle.PORTRAIT_CARD_PROGRAM) {
                composer.startReplaceGroup(-1342672519)
                composer.startReplaceGroup(1896355319)
                val composer2 = composer
                // The click lambda is keyed on both the callback and the Playable instance, so a
                // new item or a new handler at this slot rebuilds it.
                val invalid = composer2.changed(onItemClick) or composer2.changedInstance(playable2)
                var rememberedValue2 = composer2.rememberedValue()
                if (invalid || rememberedValue2 === Composer.Companion.getEmpty()) {
                    // Each branch passes a different last argument, 0, 2 or 1, to
                    // ClickCallbackLambda, so the three cards build different callbacks.
                    rememberedValue2 = ClickCallbackLambda(onItemClick, playable2, 0)
                    composer2.updateRememberedValue(rememberedValue2)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedValue2 as () -> Unit
                composer2.endReplaceGroup()
                ExploreRowComposables.exploreRowMetadata(playable2, onClick, composer2, 0)
                composer2.endReplaceGroup()
            } else if (playable2.number == null || !isHuaweiManufacturer()) {
                // Each branch opens groups with its own keys, so switching style or branch
                // replaces the child content instead of reusing slots from another card.
                composer.startReplaceGroup(-1342222368)
                composer.startReplaceGroup(1896372919)
                val composer3 = composer
                val invalid2 = composer3.changed(onItemClick) or composer3.changedInstance(playable2)
                var rememberedValue3 = composer3.rememberedValue()
                if (invalid2 || rememberedValue3 === Composer.Companion.getEmpty()) {
                    rememberedValue3 = ClickCallbackLambda(onItemClick, playable2, 2)
                    composer3.updateRememberedValue(rememberedValue3)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedValue3 as () -> Unit
                composer3.endReplaceGroup()
                // Only this card receives the row title and the header config; the other two get
                // only the Playable and the click.
                ExploreRowComposables.liveRibbonCardView(
                    playable2,
                    title,
                    headerConfig,
                    onClick,
                    companion,
                    composer3,
                    24576
                )
                composer3.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1342375446)
                composer.startReplaceGroup(1896362391)
                val composer4 = composer
                val invalid3 = composer4.changed(onItemClick) or composer4.changedInstance(playable2)
                var rememberedValue4 = composer4.rememberedValue()
                if (invalid3 || rememberedValue4 === Composer.Companion.getEmpty()) {
                    rememberedValue4 = ClickCallbackLambda(onItemClick, playable2, 1)
                    composer4.updateRememberedValue(rememberedValue4)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedValue4 as () -> Unit
                composer4.endReplaceGroup()
                ExploreRowComposables.watchlistMetadata(companion, playable2, onClick, composer4, 6)
                composer4.endReplaceGroup()
            }
            // endNode closes the Box, and the next call closes the outer replace group opened
            // before the modifiers were built.
            composer.endNode()
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves the earlier composed content in place unchanged.
            composer.skipToGroupEnd()
        }
    }
}
