/*
 * Renders an animated list of autocomplete suggestions below the search field, with each
 * suggestion shown as a rounded, tappable chip. SearchKeywordSuggestions decides whether to show
 * anything from the field-emptiness callback and the results list. It then lays out a header and
 * one row per result. Each row passes its string to ClickableBorderedText, whose tap sends that
 * same string back through onSelectSuggestion. The results are a SnapshotStateList read during
 * composition, so adding or removing entries recomposes the list and can start the fade in or out.
 */
@file:JvmName("SearchKeywordSuggestionsKt")

package com.lorlerex.search.presentation.composables.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

/**
 * Draws text inside a 16dp-rounded outline and fill, and reports its own text to onClick when
 * tapped. Modifier order matters here. The first 4dp padding sits outside the border and spaces
 * the chips apart. The border, background and ripple share the same 16dp corners. The final 16dp
 * by 8dp padding lies inside the click area, so the whole chip is tappable, not just the glyphs.
 */
@Composable
fun ClickableBorderedText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    onClick: (String) -> Unit
) {
    val fontSize = getSubtitleTextSize()
    val poppinsRegular = regularFontFamily

    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = 4.dp)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .background(backgroundColor, shape = RoundedCornerShape(16.dp))
            .clickableWithRipple(cornerRadius = 16.dp) { onClick(text) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = textColor,
        fontSize = fontSize,
        fontFamily = poppinsRegular
    )
}

/**
 * Shows suggestions only when the field holds text and at least one result exists. For example, a
 * typed query with an empty result list stays hidden, and so does a cleared field with stale
 * results.
 */
@Composable
fun SearchKeywordSuggestions(
    modifier: Modifier = Modifier,
    query: String,
    chipBackgroundColor: Color = colorResource(id = cy.com.cyta.cytavisiongo.R.color.black),
    chipBorderColor: Color = colorResource(id = cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
    selectedChipColor: Color = colorResource(id = com.landevan.locpush.R.color.white),
    unselectedTextColor: Color = colorResource(id = cy.com.cyta.cytavisiongo.R.color.black),
    selectedTextColor: Color = colorResource(id = cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
    chipTextColor: Color = colorResource(id = cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
    autocompleteResults: SnapshotStateList<String>,
    isTextFieldEmpty: () -> Boolean,
    onSelectSuggestion: (String) -> Unit
) {
    val visible = !isTextFieldEmpty() && autocompleteResults.isNotEmpty()
    val suggestionsTextColor = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorSecondary)
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

    // Padding depends on whether the device is a tablet
    val padding = remember(isTablet) {
        if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            PaddingValues(top = 16.dp)
        } else {
            // On phones, 16dp side insets keep the header and chips off the screen edges, while
            // tablets get only a top inset; both Text and LazyColumn use this value, so their
            // edges line up.
            PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp)
        }
    }

    // Fades the block in and out over 400ms; after visible turns false, the content stays composed
    // until the fade-out finishes.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 400, easing = EaseIn)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400, easing = EaseOut)),
    ) {
        Column(modifier) {
            // The header follows the results list on its own, so if the list empties during the
            // outer fade-out, it leaves with this inner default transition.
            AnimatedVisibility(
                visible = autocompleteResults.isNotEmpty()
            ) {
                Text(
                    modifier = Modifier.padding(padding),
                    text = "Results matching the text you entered",
                    color = suggestionsTextColor,
                    fontFamily = regularFontFamily,
                    fontSize = getSubtitleTextSize()
                )
            }

            LazyColumn(
                contentPadding = padding, verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // No key is given, so rows are tracked by position, and duplicate strings each get
                // their own row.
                items(autocompleteResults) { result ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Image(
                            modifier = Modifier.padding(horizontal = 4.dp),
                            painter = painterResource(id = R.drawable.ic_white_circle),
                            colorFilter = ColorFilter.tint(chipBorderColor),
                            contentDescription = null
                        )
                        // Fill and border both use selectedChipColor, so the outline blends into
                        // the fill; the tapped string is forwarded unchanged.
                        ClickableBorderedText(
                            text = result,
                            textColor = chipTextColor,
                            backgroundColor = selectedChipColor,
                            borderColor = selectedChipColor,
                            onClick = { onSelectSuggestion(it) },
                            modifier = Modifier
                        )
                    }
                }
            }
        }
    }
}
