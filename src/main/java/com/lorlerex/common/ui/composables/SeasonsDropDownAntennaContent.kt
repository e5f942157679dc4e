/*
 * Builds the content of an exposed dropdown box for choosing a season. It draws a bordered anchor
 * row of a fixed width that shows the selected season's name and a down arrow, then an
 * ExposedDropdownMenu whose items come from DropDownMenuItemsLambda. The shared MutableState
 * expanded connects the two parts: the menu's visibility reads it, and dismissal sets it to false.
 * The label is read from playable's own seasons list at seasonIndex, while the menu items are
 * built from the separate seasons list, so callers must keep the two consistent. The row node has
 * to be ended before the menu is emitted, which makes the menu a sibling of the row rather than
 * its child.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.IconKt
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.landevan.locpush.R
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import layoutnode.LayoutNodeHelpers

/**
 * A Function3 that the dropdown box calls with its scope; width is applied to the anchor row, and
 * onSeasonSelected is passed on unchanged to the menu item builder.
 */
class SeasonsDropDownAntennaContent(
    val width: Float,
    val playable: Playable?,
    val seasonIndex: Int,
    val expanded: MutableState<Boolean>,
    val seasons: List<Playable>?,
    val onSeasonSelected: Function1<*, *>
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    /**
     * Composes the anchor row and then the menu inside the scope the dropdown box provides.
     */
    override fun invoke(
        ExposedDropdownMenu: ExposedDropdownMenuBoxScope,
        composer: Composer,
        i: Int
    ) {

        // When the caller's flags give no change state for the scope, bit 8 picks whether the
        // composer compares it by equality or by instance, and 4 or 2 is ORed in.
        var i = i
        if (!(i and 6 != 0)) {
            i = i or if (
                if (i and 8 == 0) composer.changed(ExposedDropdownMenu)
                else composer.changedInstance(ExposedDropdownMenu)
            ) 4 else 2
        }

        // Skips only when the masked flags equal 18 and the composer reports it may skip; for
        // example i = 2 gives 2 and 19 = 2, so the body runs.
        if (!((i and 19 == 18) && composer.skipping)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
                -506382759,
                i,
                -1,
                "com.lorlerex.common.ui.composables.SeasonsDropDownAntenna.<anonymous>.<anonymous>.<anonymous> (SeasonDropDown.kt:247)"
            )
            val companion = Modifier.Companion
            // menuAnchor registers the row as the anchor that is not editable, and the width is
            // added after it, so the menu lines up with this fixed-width box.
            val modifier1 = SizeKt.width_3ABfNKs(
                ExposedDropdownMenuBoxScope.`menuAnchor_fsE2BvY$default`(  /* receiver= */
                    ExposedDropdownMenu,
                    /* modifier= */
                    companion,
                    MenuAnchorType.Companion.getPrimaryNotEditable_Mg6Rgbw(),
                    false, 2, null
                ),
                this.width
            )
            // The 1 dp white border with 4 dp rounded corners is drawn outside the 8 dp horizontal
            // and 4 dp vertical padding, so the text and the arrow sit inside the outline.
            val modifier2 = PaddingKt.padding_VpY3zN4(
                BorderKt.border_xT4_qwU(
                    modifier1,
                    Dp.constructor_impl(1.0f),
                    ColorResources_androidKt.colorResource(
                        R.color.white,
                        composer,
                        0
                    ),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                        Dp.constructor_impl(4.0f)
                    )
                ),
                Dp.constructor_impl(8.0f),
                Dp.constructor_impl(4.0f)
            )

            // Anchor row: selected season name followed by the dropdown arrow
            val policy: MeasurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.Start,
                Alignment.Companion.getCenterVertically(),
                composer,
                48
            )
            // The key hash is folded to an Int by XORing the high and low 32 bits before it is
            // stored on the node.
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val compositeKeyHash =
                (currentCompositeKeyHashCode xor (currentCompositeKeyHashCode ushr 32)).toInt()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier2)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.getConstructor()
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // A row node is created on first composition and reused afterwards; endNode below must
            // match this call.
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
            // The hash is written only on insert or when the stored value differs.
            if (composer1.inserting || composer1.rememberedValue() != compositeKeyHash) {
                LayoutNodeHelpers.updateCompositeKeyHash(
                    setCompositeKeyHash,
                    compositeKeyHash,
                    composer1,
                    compositeKeyHash
                )
            }
            Updater.set_impl(composer1, materializedModifier, nodeCompanion.getSetModifier())
            val instance = RowScopeInstance
            // The list get runs on playable.seasons, not on the seasons parameter, and an index
            // outside that list throws while composing.
            val string = playable?.seasons?.get(
                seasonIndex
            )?.name.toString()
            // weight 1 makes the text take all the row width the arrow does not use, and ellipsis
            // overflow shortens long season names instead of widening the anchor.
            TextKt.Text__4IGK_g(
                string,
                PaddingKt.padding_3ABfNKs(
                    RowScope.`weight$default`(
                        instance,
                        companion,
                        1.0f,
                        false,
                        2,
                        null
                    ),
                    Dp.constructor_impl(8.0f)
                ),
                ColorResources_androidKt.colorResource(
                    R.color.white,
                    composer,
                    0
                ),
                subtitleTextSize,
                null,
                null,
                regularFontFamily,
                0L,
                null,
                null,
                0L,
                TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                false,
                2,
                0,
                null,
                null,
                composer,
                1572864,
                3120,
                120752
            )
            androidx.compose.material3.e_2.x(4.0f, companion, composer, 6)
            // The arrow has no content description, so accessibility services get no label for it.
            IconKt.Icon_ww6aTOc(
                PainterResources_androidKt.painterResource(
                    cy.com.cyta.cytavisiongo.R.drawable.ic_arrow_down,
                    composer,
                    0
                ),
                null,
                null,
                ColorResources_androidKt.colorResource(
                    R.color.white,
                    composer,
                    0
                ),
                composer,
                48,
                4
            )
            // Ending the row here makes the menu below a sibling of the anchor in the dropdown
            // scope.
            composer.endNode()

            val menuModifier = BackgroundKt.`background_bw27NRU$default`(
                companion,
                ColorResources_androidKt.colorResource(
                    cy.com.cyta.cytavisiongo.R.color.colorPrimary,
                    composer,
                    0
                ), null, 2, null
            )
            // expanded is read during composition, so any write to it recomposes this block and
            // shows or hides the menu.
            val booleanValue = expanded.value
            // The dismiss lambda is remembered with no key, so it is created once and keeps the
            // expanded instance seen on first composition.
            composer.startReplaceGroup(1173359071)
            var onDismissRequest = composer.rememberedValue()
            if (onDismissRequest === Composer.Companion.getEmpty()) {
                onDismissRequest = { expanded.value = false }
                composer.updateRememberedValue(onDismissRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val dismissRequest = onDismissRequest as () -> Unit
            composer.endReplaceGroup()
            // The menu is only as visible as booleanValue, and its items come from
            // DropDownMenuItemsLambda with a first argument of 1, where the other dropdown file
            // passes 2.
            ExposedDropdownMenu.ExposedDropdownMenu_vNxi1II(
                /* expanded= */
                booleanValue,
                /* onDismissRequest= */
                dismissRequest,
                /* modifier= */
                menuModifier,
                null,
                false,
                null,
                0L,
                0.0f,
                0.0f,
                null,
                /* content= */
                ComposableLambdaKt.rememberComposableLambda(
                    -2051775397, true,
                    DropDownMenuItemsLambda(
                        1,
                        onSeasonSelected,
                        expanded,
                        playable,
                        seasons
                    ),
                    composer,
                    54
                ),
                composer,
                48,
                (ExposedDropdownMenuBoxScope.`$stable` shl 3) or 6 or ((i shl 3) and 0x70),
                1016
            )

            // The trace end pairs with the trace start above and runs only when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // When skipped, the anchor and the menu from the last composition stay as they were.
            composer.skipToGroupEnd()
        }
    }
}
