@file:JvmName("SearchTextFieldKt")

package com.lorlerex.search.presentation.composables.common

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R

/**
 * While enabled (listening) the field shows a dotted hint in place of empty text, and it cannot be
 * edited while enabled or while search is busy.
 */
@Composable
internal fun SearchTextField(
    modifier: Modifier,
    textFieldValue: String,
    enabled: Boolean,
    onTextChange: (String) -> Unit
) {
    // Holds a color resource id, not a color; it is resolved through colorResource in the border
    // modifier. It starts at the unfocused value.
    val borderColor = remember {
        mutableIntStateOf(R.color.textColorSecondary)
    }
    //used to display a dot animation in the hint text when listening
    val listeningDotCount = remember { mutableIntStateOf(0) }

    // Keyed on enabled, so toggling it cancels the running effect and starts a new one with the
    // same dot counter.
    LaunchedEffect(enabled) {
        searchTextFieldEffect(enabled, listeningDotCount)
    }

    //calc the dotted hint text
    val displayedText = if (enabled && textFieldValue.isEmpty())
        // Typed text always wins over the hint; the hint only appears while listening with nothing
        // typed.
        stringResource(R.string.search_speak_now) + ".".repeat(listeningDotCount.intValue)
    else textFieldValue

    //calc the text color
    val textColor =
        colorResource(if (!enabled) R.color.textColorPrimary else R.color.textColorSecondary)
    val textStyle = TextStyle(
        fontSize = subtitleTextSize,
        fontFamily = mediumFontFamily
    )
    //disable the text field while listening or in case search is busy
    val isReadOnly =
        GlobalState.busyState.value || enabled

    // The fourth positional argument is TextField's enabled flag, so while listening or busy the
    // field is fully disabled, not just read-only, and the disabled colors apply. The change
    // handler is rebuilt only when enabled or onTextChange changes.
    TextField(
        displayedText,
        onValueChange = remember(enabled,onTextChange) { textChangeHandler(enabled, onTextChange) },
        modifier
            .testTag("searchInput")
            .clip(RoundedCornerShape(8.dp))
            .onFocusChanged { focusState ->
                // highlight the border while the field has focus
                borderColor.intValue =
                    if (focusState.isFocused) R.color.colorAccent else R.color.textColorSecondary
            }
            .border(1.dp, colorResource(borderColor.intValue), RoundedCornerShape(8.dp)),
        isReadOnly.not(),
        textStyle = textStyle,
        placeholder = SearchTextFieldSingletons.lambdaPlaceholderText,
        leadingIcon = SearchTextFieldSingletons.lambdaSearchIcon,
        trailingIcon = {
            SearchTextFieldClearIcon(textFieldValue, enabled, onTextChange)
        },
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = textColor,
            focusedContainerColor = colorResource(R.color.colorSecondaryVariant),
            unfocusedContainerColor = colorResource(R.color.colorPrimary),
            disabledContainerColor = colorResource(R.color.colorPrimary),
            errorContainerColor = colorResource(R.color.colorSecondary),
            focusedIndicatorColor = colorResource(R.color.transparent),
            unfocusedIndicatorColor = colorResource(R.color.transparent),
            disabledIndicatorColor = colorResource(R.color.transparent),
            errorIndicatorColor = colorResource(R.color.transparent),
        )
    )
}
