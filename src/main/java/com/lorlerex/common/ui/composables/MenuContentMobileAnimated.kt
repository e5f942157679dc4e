/*
 * Lays out a full-size LazyColumn over the primary colour with the caller's alpha, and hands the
 * caller's interaction source to a clickable with an empty onClick. Its rows come from
 * LazyListContent with kind 0, which means branch 0 of that class.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.ui.extensions.clickable

@Composable
fun MenuContentMobileAnimated(
    scope: AnimatedVisibilityScope,
    alpha: Float,
    interactionSource: MutableInteractionSource,
    items: List<*>,
    content: (Any?) -> Unit
) {
    // copy(alpha = alpha) replaces the colour's alpha rather than scaling it; for example, 0.5f
    // gives half-transparent primary whatever its own alpha was.
    LazyColumn(modifier = with(scope) {
        Modifier
            .fillMaxSize()
            .background(colorResource(id = cy.com.cyta.cytavisiongo.R.color.colorPrimary).copy(alpha = alpha))
            .clickable(
                interactionSource = interactionSource,
                onClick = { }
            )
    },
        contentPadding = PaddingValues(
            vertical = 32.dp,
            horizontal = 0.dp
        ),
        reverseLayout = false,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = remember(items, content) {
            // Keyed on items and content, so a new LazyListContent is built only when the list or
            // lambda instance changes. The contentPadding above adds 32.dp at the top and bottom
            // and nothing at the sides.
            LazyListContent(items = items, kind = 0, itemContent = content)
        }
    )
}
