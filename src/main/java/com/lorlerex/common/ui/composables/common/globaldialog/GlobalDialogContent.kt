/*
 * Renders the body of a dialog from an AppDialog state as one scrollable column. The sections
 * appear in a fixed order: the type's header, an optional message (plain text or a tappable link),
 * an optional subtitle, the type's own content, then either an error text or a description, and
 * last the type's buttons. The class keeps the FocusRequester and the dialog state. `content`
 * wraps `invoke` as a plain composable lambda. The two button callbacks go through `clickAction`,
 * which turns index 0 and 1 into the state's positive and negative handlers.
 */
package com.lorlerex.common.ui.composables.common.globaldialog

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.ui.composables.appdialog.DialogText
import dialog.AppDialog

internal class GlobalDialogContent(
    private val focusRequester: FocusRequester,
    private val dialogState: AppDialog
) {

    /** The body as a composable lambda, the form Dialog's content takes. */
    val content: @Composable () -> Unit = { invoke() }

    /**
     * Draws every section inside one Column, so the order of the blocks below is the on-screen
     * order from top to bottom.
     */
    @Composable
    operator fun invoke() {
        // Remembered so the scroll position survives recomposition when the dialog state changes.
        val scrollState = rememberScrollState()
        // The Box scrolls vertically and sizes itself to its content, so a long message or a long
        // content block scrolls instead of being clipped; the 24dp padding sits inside the
        // scrolling area.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .verticalScroll(scrollState) // Enable vertical scrolling
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The column and the message Text both attach the same FocusRequester, and the column
            // carries the dialog's secondary background colour.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .focusRequester(focusRequester)
                    .background(colorResource(id = R.color.colorSecondary)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Inside this block, `type`, `message`, `subtitle`, `errorText` and `description`
                // resolve against the dialog state.
                with(dialogState) {
                    // The header receives the whole dialog state explicitly, while `buildContent`
                    // further down takes no arguments.
                    type.buildHeader(dialogState)

                    // When isHuaweiManufacturer() is true, an 8dp gap is added between the header
                    // and the message.
                    if (isHuaweiManufacturer()) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    message?.also {
                        // A clickable entry with null clickableText draws no text, but the spacer below
                        // still applies.
                        if (it.isClickable) {
                            // `run` makes `this` the clickable string. A tap passes the context
                            // and that same string to checkUrlToLaunchAction.
                            it.clickableText?.run {
                                // The context is read here during composition because the click
                                // lambda is not composable and cannot read LocalContext itself.
                                val context = LocalContext.current
                                Text(
                                    text = this,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequester)
                                        .focusable()
                                        .padding(horizontal = 16.dp)
                                        .clickableWithRipple { checkUrlToLaunchAction(context, this) }
                                        .padding(4.dp),
                                    color = colorResource(R.color.colorAccent),
                                    fontSize = it.fontSize,
                                    fontFamily = it.fontFamily,
                                    textAlign = it.textAlign
                                )
                            }

                        } else {
                            // The plain message uses its own colour resource. Its line height is
                            // fixed at 20sp when isHuaweiManufacturer() is true; otherwise it is
                            // left unspecified so the text style decides.
                            Text(
                                text = it.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester)
                                    .focusable()
                                    .padding(horizontal = 16.dp),
                                color = colorResource(id = it.colorRes),
                                fontSize = it.fontSize,
                                fontFamily = it.fontFamily,
                                textAlign = it.textAlign,
                                lineHeight = if (isHuaweiManufacturer())
                                    20.sp else TextUnit.Unspecified
                            )
                        }

                        // The 8dp gap follows the message only when there is no subtitle. A
                        // subtitle brings its own 4dp vertical padding instead.
                        if (subtitle == null) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }

                    // A subtitle whose text is empty draws nothing and adds no spacing.
                    subtitle?.also {
                        if (it.text.isNotEmpty()) {
                            Text(
                                text = it.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(
                                        vertical = 4.dp
                                    ),
                                color = colorResource(id = it.colorRes),
                                fontSize = it.fontSize,
                                fontFamily = it.fontFamily,
                                textAlign = it.textAlign
                            )
                        }
                    }
                    // Type-specific content, such as inputs or lists, sits between the subtitle
                    // and the error or description.
                    type.buildContent()

                    (errorText?.value as? DialogText)?.also {
                        // The error is drawn only when the value inside errorText is a DialogText.
                        // A null errorText, a null value or a value of any other type draws
                        // nothing here.
                        Text(
                            text = it.text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(
                                    bottom = 8.dp
                                ),
                            color = colorResource(id = it.colorRes),
                            fontSize = it.fontSize,
                            fontFamily = it.fontFamily,
                            textAlign = it.textAlign
                        )
                    }

                    // Error and description are mutually exclusive: the description appears only
                    // when no DialogText error is shown. Its font size comes from
                    // getBodyMediumTextSize() rather than from the description's own fontSize.
                    if (errorText?.value !is DialogText) {
                        description?.also {
                            Text(
                                text = it.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .padding(
                                        bottom = 8.dp
                                    ),
                                color = colorResource(id = it.colorRes),
                                fontSize = getBodyMediumTextSize(),
                                fontFamily = it.fontFamily,
                                textAlign = it.textAlign
                            )
                        }
                    }

                    // The buttons are aligned to the end of the column. The first callback calls
                    // clickAction(0) and the second calls clickAction(1).
                    type.buildButtons(
                        Modifier.align(Alignment.End),
                        dialogState,
                        { clickAction(0) },
                        { clickAction(1) })
                }
            }

        }
    }

    /** Button 0 (positive) runs the dialog's positive action, button 1 its negative one. */
    private fun clickAction(index: Int) {
        // Only index 0 is treated as positive. Any other value, for example 1 or 5, runs
        // onNegativeClick.
        if (index == 0) dialogState.onPositiveClick() else dialogState.onNegativeClick()
    }
}
