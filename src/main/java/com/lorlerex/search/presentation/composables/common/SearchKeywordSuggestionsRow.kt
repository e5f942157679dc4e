package com.lorlerex.search.presentation.composables.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Composable that displays a horizontally scrollable row of keyword suggestions.
 */
class SearchKeywordSuggestionsRow(
    val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val textColor: Color,
    private val suggestions: SnapshotStateList<String>,
    private val title: String,
    private val chipBackgroundColor: Color,
    private val chipBorderColor: Color,
    private val chipTextColor: Color,
    private val selectedChipColor: Color,
    private val selectedTextColor: Color,
    private val unselectedTextColor: Color,
    private val onSuggestionClick: (String) -> Unit,
) {
    /**
     * Declared on AnimatedVisibilityScope, so the row can only be invoked inside
     * AnimatedVisibility content.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Remember the LazyRow content lambda, recreated only when one of its inputs changes
        val rowContent: LazyListScope.() -> Unit = remember(
            textColor, suggestions, title, chipBackgroundColor, chipBorderColor,
            chipTextColor, selectedChipColor, selectedTextColor,
            unselectedTextColor, onSuggestionClick
        ) {
            // onSuggestionClick is one of the keys, so a new lambda instance from the caller on
            // each recomposition rebuilds this content. One bordered chip per suggestion.
            {
                items(suggestions.size) { index ->
                    ClickableBorderedText(
                        text = suggestions[index],
                        textColor = chipTextColor,
                        borderColor = chipBorderColor,
                        backgroundColor = chipBackgroundColor,
                        onClick = onSuggestionClick
                    )
                }
            }
        }

        // fillMaxWidth is appended to the caller's modifier, so the row always spans the available
        // width.
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            verticalAlignment = Alignment.CenterVertically,
            content = rowContent,
        )
    }
}
