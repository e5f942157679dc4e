/*
 * Builds the mobile info dialog: a full-screen, mostly opaque black column with a close button, an
 * info icon, the playable's name and a lazy list of details. InfoDialogMobileScreen wraps that
 * body in a 400 ms fade and draws it only while visible is true, the global playable item is set
 * and playable is non-null. The dialog never hides itself; the close button only calls
 * onExitClick. TitleText renders a single label and value line, with each part in its own span.
 */
@file:JvmName("InfoDialogKt")

package app.info.compose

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.LambdaDispatcher
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R

@Composable
fun ExitButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The icon uses the primary text color and a localized content description.
    IconButton(onClick = onClick, modifier = modifier, content = { Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.gen_close), tint = colorResource(R.color.textColorPrimary)) })
}

/**
 * Takes a non-null playable; both callers in this document unwrap it with let before calling.
 */
@Composable
fun InfoDialogContentMobile(playable: Playable, onExitClick: () -> Unit) {


    //Alternate Content for Mobile Screens
    val marginEnd = dimensionResource(R.dimen.more_popup_margin_horizontal)
    // This 16 dp value is used as vertical padding around the icon, as the top padding above the
    // title and as the horizontal padding of the list.
    val horizontalPadding = 16.dp
    val knownDialogContentPadding = 24.dp


    // Black at 90% alpha, so the screen underneath stays faintly visible across the whole area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black).copy(alpha = 0.9f))
    ) {


        // Pinned to the end edge, with the same margin resource on top and end. In the info icon
        // below, clearAndSetSemantics drops the icon's own semantics, including its content
        // description, in favour of whatever the remembered LambdaDispatcher sets, and
        // focusable(false) keeps the icon out of focus traversal.
        ExitButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = marginEnd, end = marginEnd),
            onClick = onExitClick
        )

        //Center the Info Icon horizontally
        Icon(
            painter = painterResource(R.drawable.ic_info_circle),
            contentDescription = stringResource(R.string.gen_info),
            tint = colorResource(id = com.landevan.locpush.R.color.white),
            modifier = Modifier
                .padding(vertical = horizontalPadding)
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(R.dimen.more_popup_icon_size))
                .clearAndSetSemantics(remember { LambdaDispatcher(0xc) as SemanticsPropertyReceiver.() -> Unit })
                .focusable(false)
        )


        // Bold and centered, with 24 dp of side padding plus 16 dp above.
        Text(
            text = playable.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = knownDialogContentPadding)
                .padding(top = horizontalPadding),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getBodyLargeTextSize(),
            fontFamily = boldFontFamily,
            textAlign = TextAlign.Center
        )


        // The list content is remembered per playable, so the content lambda is rebuilt only when
        // a different playable arrives.
        LazyColumn(
            modifier = Modifier
                .padding(vertical = knownDialogContentPadding)
                .padding(horizontal = horizontalPadding),
            content = remember(playable) {
                LazyColumnContent(playable, 0)
            }
        )
    }

}


@Composable
fun InfoDialogMobileScreen(
    playable: Playable?,
    visible: Boolean,
    onExitClick: () -> Unit,
) {

    // AnimatedVisibility keeps composing the content while the exit fade runs, so the null checks
    // below still apply until the fade ends.
    AnimatedVisibility(
        visible = visible,

        enter = fadeIn(animationSpec = tween(durationMillis = 400)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400))
    ) {


        // Reading the LiveData value here does not observe it, so a change to that value alone
        // does not cause recomposition.
        if (GlobalState.playableItemLiveData.value != null) {
            playable?.let { content ->
                InfoDialogContentMobile(content, onExitClick)
            }
        }
    }
}

@Composable
fun TitleText(label: String, value: String) {


    // The label and the value use the same color resource and text size; only the font family
    // differs, medium for the label and regular for the value.
    val labelColor = colorResource(R.color.textColorPrimary)
    val valueColor = colorResource(R.color.textColorPrimary)
    val textSize = getBodyMediumTextSize()
    val valueFontFamily = regularFontFamily
    val labelFontFamily = mediumFontFamily

    // Create an AnnotatedString to apply different styles
    val annotatedString = buildAnnotatedString {
        // Add the label styled text
        withStyle(
            style = SpanStyle(
                color = labelColor,
                fontSize = textSize,
                fontFamily = labelFontFamily
            )
        ) {
            append(label)
        }

        // Add the regular styled text
        withStyle(
            style = SpanStyle(
                color = valueColor,
                fontSize = getBodyMediumTextSize(),
                fontFamily = valueFontFamily
            )
        ) {
            // The value span adds the colon and space itself, so label Genre with value Drama
            // renders as "Genre: Drama".
            append(": $value")
        }
    }

    // Display the text
    Text(
        text = annotatedString,
        modifier = Modifier.padding(top = 8.dp)
    )
}
