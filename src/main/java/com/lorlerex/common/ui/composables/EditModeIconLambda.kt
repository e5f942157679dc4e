/*
 * Content for an AnimatedContent whose target is a Boolean: it draws a 24dp marker at the top-end
 * corner of the enclosing Box. When the Boolean is true it shows a filled icon tinted with the
 * accent colour. Otherwise it draws on a Canvas through a SelectionMarkDrawLambda built from three
 * colours. The enclosing BoxScope is stored so the marker can be aligned inside that Box.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cy.com.cyta.cytavisiongo.R

class EditModeIconLambda(@JvmField val boxScope: BoxScope) :
    Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(
        contentScope: AnimatedContentScope,
        isSelected: Boolean,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1817121458,
                changed,
                -1,
                "com.lorlerex.common.ui.composables.EditModeSelectorUi.<anonymous>.<anonymous> (ExploreRow.kt:1202)"
            )
        }

        // align exists only on BoxScope, so the stored scope supplies the receiver; both branches
        // share this 8dp-padded, 24dp box.
        val contentModifier = boxScope.run {
            Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .size(24.dp)
        }

        // Each branch has its own replace group with a separate key, so switching between selected
        // and unselected swaps whole groups instead of reusing mismatched slots.
        if (isSelected) {
            composer.startReplaceGroup(505358730)
            Icon( // Selected state icon
                painter = painterResource(id = R.drawable.ic_select_filled),
                contentDescription = null,
                modifier = contentModifier,
                tint = colorResource(id = R.color.colorAccent)
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(505894503)
            // Unselected state drawn on a canvas
            val translucentWhite = colorResource(id = com.landevan.locpush.R.color.white).copy(alpha = 0.5f).value.toLong()
            val white = colorResource(id = com.landevan.locpush.R.color.white).value.toLong()
            val translucentBlack = colorResource(id = R.color.black).copy(alpha = 0.1f).value.toLong()
            composer.startReplaceGroup(1678902796)
            // Uses or so all three changed calls run and record their values; the draw lambda is
            // rebuilt if any colour changes.
            val invalid = composer.changed(translucentBlack) or composer.changed(translucentWhite) or
                    composer.changed(white)
            var rememberedOnDraw = composer.rememberedValue()
            if (invalid || rememberedOnDraw == Composer.Empty) {
                rememberedOnDraw = SelectionMarkDrawLambda(translucentBlack, translucentWhite, white)
                composer.updateRememberedValue(rememberedOnDraw)
            }
            val onDraw = rememberedOnDraw as (DrawScope) -> Unit
            composer.endReplaceGroup()
            // The Canvas uses the same modifier as the icon, so the unselected mark fills the same
            // 24dp spot.
            Canvas(
                modifier = contentModifier, onDraw = onDraw
            )
            // Closes the outer unselected group; it must come after the inner remember group ends.
            composer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
