/*
 * Shows a full-screen tablet info overlay for a Playable. The overlay is a near-black column with
 * an exit button at the top end, an info icon, the playable's name as a centred heading and a lazy
 * list built by LazyColumnContent. InfoDialogTabletScreen fades this overlay in and out. It
 * composes the content only when both a GlobalState playable value and the passed playable are
 * non-null. Its focus modifier travels down to the exit button, so focus lands there once the
 * content appears. TitleText renders one "label: value" line with a bold label.
 */
@file:JvmName("InfoDialogTabletKt")

package com.lorlerex.common.ui.composables.info.tablet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import app.info.compose.LazyColumnContent
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.getHeadingTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * Places nothing of its own: position, padding and focus all come from the modifier the caller
 * passes in.
 */
@Composable
fun ExitButton(
    modifier: Modifier,
    onExitClick: () -> Unit,
) {

    IconButton(
        onClick = onExitClick,
        modifier = modifier,
    ) {

    }
}

/**
 * The modifier parameter is applied only to the exit button; the root Column builds its own
 * Modifier.
 */
@Composable
fun InfoDialogContentTablet(
    modifier: Modifier,
    playable: Playable,
    onExitClick: () -> Unit,
    ) {

    // This margin also serves as the exit button's top padding, so changing it moves the button
    // down as well as in from the edge.
    val marginHorizontal = dimensionResource(R.dimen.more_popup_margin_horizontal)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black).copy(alpha = 0.9f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's focus modifiers come first in this chain, before the alignment and padding
        // added here.
        val exitButtonModifier = modifier
            .align(Alignment.End)
            .padding(
                top = marginHorizontal,
                end = marginHorizontal
            )

        ExitButton(
            modifier = exitButtonModifier,
            onExitClick = onExitClick
        )
        // The empty clearAndSetSemantics block drops this icon's semantics, contentDescription
        // included, and focusable(false) keeps it out of focus traversal.
        Icon(
            painter = painterResource(id = R.drawable.ic_info_circle),
            contentDescription = stringResource(id = R.string.gen_info),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(R.dimen.more_popup_icon_size))
                .clearAndSetSemantics {  }
                .focusable(false),
            tint = colorResource(id = com.landevan.locpush.R.color.white)
        )
        Text(
            text = playable.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getHeadingTextSize(),
            fontFamily = boldFontFamily
        )

        // Width is taken first and padding applied inside it: a 1000 px parent gives an 850 px
        // column, with 16 dp of inset on each side.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            content = LazyColumnContent(playable, 1)
        )
    }
}

@Composable
fun InfoDialogTabletScreen(playable: Playable?, visible: Boolean, onExitClick: () -> Unit) {

    // remember keeps one FocusRequester across recompositions, so the modifier and the
    // LaunchedEffect refer to the same requester.
    val focusRequester = remember { FocusRequester() }

    val modifier = Modifier.focusRequester(focusRequester)
        .focusable()

    AnimatedVisibility(visible = visible,
        enter = fadeIn(tween(400)),
        exit = fadeOut(tween(400)),
        content = {
            key(visible) {
                // LiveData.value is read directly rather than observed, so a later change to it
                // does not recompose this block. key(visible) restarts the subtree whenever
                // visible flips, which runs the LaunchedEffect again.
                if(GlobalState.playableItemLiveData.value != null) playable?.let { playableItem ->
                    LaunchedEffect(Unit, block = {
                        focusRequester.requestFocus()
                    })
                    // The effect runs after this composition is applied, so the requester is
                    // already attached to the exit button when focus is requested.
                    InfoDialogContentTablet(
                        modifier = modifier,
                        playable = playableItem,
                        onExitClick = onExitClick
                    )
                }

            }

        })


}

/**
 * For label "Genre" and value "Drama", the text reads "Genre: Drama", with only "Genre" in bold.
 */
@Composable
fun TitleText(label: String, value:String, modifier: Modifier = Modifier) {
    val text = buildAnnotatedString {

        withStyle(style = SpanStyle(color = colorResource(id = R.color.textColorPrimary),
            fontSize = getBodyMediumTextSize(),
            fontFamily = boldFontFamily)) {
            append(label)
        }

        withStyle(style = SpanStyle(color = colorResource(id = R.color.textColorPrimary),
            fontSize = getBodyMediumTextSize(),
            fontFamily = regularFontFamily)) {
            append(": $value")
        }
    }

    // The 8 dp top padding is appended after the caller's modifier.
    Text(text = text, modifier = modifier.padding(top=8.dp))
}
