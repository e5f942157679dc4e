/*
 * Draws a three-column lazy grid that fills its space, tinted with the primary color at the given
 * alpha, padded horizontally by padding dp, and centered in both directions. The grid's measured
 * height goes into an int state, which is passed with items, spacing and onItemLayout to
 * MenuGridLambda to supply the cells. The whole grid is clickable through the given interaction
 * source.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.ui.extensions.clickable
import cy.com.cyta.cytavisiongo.R

class MenuContentTabletLambda(
    val alpha: Float,
    val padding: Float,
    val interactionSource: MutableInteractionSource,
    val items: List<*>,
    val spacing: Float,
    val onItemLayout: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Holds the grid's height in pixels. It is 0 until the first layout pass, and because it
        // is remembered without keys, every rebuilt MenuGridLambda gets the same state object.
        val itemSize = remember { mutableIntStateOf(0) }
        // The grid content is rebuilt only when its inputs change.
        val content = remember(items, spacing, onItemLayout) {
            MenuGridLambda(items, spacing, onItemLayout, itemSize, 0)
        }
        // Only horizontal padding comes before onGloballyPositioned, so the reported height is the
        // grid's full height, and it is rewritten on each placement.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorPrimary).copy(alpha = alpha))
                .padding(horizontal = padding.dp)
                .onGloballyPositioned { layoutCoordinates ->
                    itemSize.intValue = layoutCoordinates.size.height
                }
                .clickable(interactionSource, remember { androidx.compose.foundation.contextmenu.b_2(20) }),
            verticalArrangement = Arrangement.Center,
            horizontalArrangement = Arrangement.Center,
            content = { content(this) }
        )
    }
}
