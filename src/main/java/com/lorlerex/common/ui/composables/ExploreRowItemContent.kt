// Box is laid out by hand here, which needs Compose internals published for inlining.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowStyle

import kotlin.jvm.internal.Lambda

/**
 * Content of an explore row item: a card box around the playable, drawn as a program card
 * or as a regular card depending on the row style.
 */
class `ExploreRowKt$ExploreRow$lambda$8$lambda$7$lambda$6$$inlined$itemsIndexed$default$3`(
    private val items: List<Any?>,
    private val colorTransparent: Long,
    private val cardBoxModifier: Modifier,
    private val config: G0.a_2,
    private val onClickListener: (Playable) -> Unit,
    private val headerText: String,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Composes one row item: it unboxes the four arguments, folds change checks for scope and
     * index into dirty, and then either skips the group or emits a box layout node whose child
     * depends on the row style, returning Unit.
     */
    override fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        var dirty = changed
        // The composer is asked only when the caller left the scope bits (mask 6) at zero: 4
        // records a changed scope and 2 an unchanged one. The index check below works the same way
        // with mask 48 and the values 32 and 16.
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs the masked bits to equal 146 and a composer that may skip. For example,
        // changed = 128 with scope and index unchanged gives dirty = 146, so the group is skipped;
        // with changed = 0, dirty is 18 and the item is composed.
        if (dirty and 147 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is running, and this start is paired
            // with the traceEventEnd at the end of this branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)",
                )
            }
            // The element at index is cast to Playable, so a list holding anything else throws
            // ClassCastException here.
            val playable = items[index] as Playable
            // This group is closed by the final endReplaceGroup after endNode, so the layout node
            // sits inside it.
            composer.startReplaceGroup(873564818)
            val companion = Modifier
            val itemModifier = androidx.compose.foundation.lazy.a_2.e(
                scope,
                companion,
                null,
                null,
                null,
                7,
                null,
            ).fillMaxSize()
            // The draw block is kept in the slot table. It is rebuilt only when colorTransparent
            // changes or on first composition, when the slot still holds Composer.Empty; otherwise
            // the same block is reused.
            composer.startReplaceGroup(-1218742352)
            val colorChanged = composer.changed(colorTransparent)
            var drawBlock = composer.rememberedValue()
            if (colorChanged || drawBlock === Composer.Empty) {
                drawBlock = H_2(colorTransparent)
                composer.updateRememberedValue(drawBlock)
            }
            composer.endReplaceGroup()
            // drawBehind comes before padding, so it draws across the full item bounds, including
            // the 4 dp inset, while cardBoxModifier applies inside that inset.
            val boxModifier = itemModifier
                .drawBehind(drawBlock as (DrawScope) -> Unit)
                .padding(Dp(4f))
                .then(cardBoxModifier)
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // invalidApplier throws when the composer has no applier, so no node is built without
            // one.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new node is created with the constructor; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            val nodeComposer = updater.composer
            val setCompositeKeyHash = androidx.compose.animation.a_2.l(
                nodeCompanion,
                nodeComposer,
                measurePolicy,
                nodeComposer,
                localMap,
            )
            // The composite key hash is written again only for a new node or when the remembered
            // hash differs from the current one.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
                A.a_2.A(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materialized, nodeCompanion.SetModifier)
            val boxScope = BoxScopeInstance
            // The two branches use different group keys, so switching config.p.value to or from
            // PORTRAIT_CARD_PROGRAM replaces the child content rather than updating it in place.
            if (config.p.value == RowStyle.PORTRAIT_CARD_PROGRAM) {
                composer.startReplaceGroup(-1343380652)
                composer.startReplaceGroup(1896332112)
                // The click lambda is remembered and rebuilt only when onClickListener or the
                // playable instance changes, or on first composition, when the slot holds
                // Composer.Empty.
                val invalid = composer.changed(onClickListener) or composer.changedInstance(playable)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = I_2(onClickListener, playable, 0)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                S_2.f(
                    playable,
                    onClick as () -> Unit,
                    composer,
                    Playable.`$stable`,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1343146137)
                val headerText = headerText
                val config = this.config
                composer.startReplaceGroup(1896342512)
                val invalid = composer.changed(onClickListener) or composer.changedInstance(playable)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    // This works the same as the other branch, except that I_2 receives 1 instead
                    // of 0 as its third argument.
                    onClick = I_2(onClickListener, playable, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                S_2.k(
                    playable,
                    headerText,
                    config,
                    onClick as () -> Unit,
                    companion,
                    composer,
                    Playable.`$stable` or 25088,
                )
                composer.endReplaceGroup()
            }
            // endNode closes the node started by startReusableNode and must come before the outer
            // endReplaceGroup to keep the nesting matched.
            composer.endNode()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
