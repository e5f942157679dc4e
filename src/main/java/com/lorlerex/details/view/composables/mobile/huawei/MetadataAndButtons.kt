/*
 * Draws the action area of the details screen. When the description is shown or the device model
 * check passes, it draws a primary button block (subscribe, big action buttons or watch), then a
 * bookmark progress bar for VOD items, then the flow buttons. Otherwise it draws a single login
 * button. The subscribe, watch, login and flow buttons report taps through onButtonClick with null
 * as the second argument, and download-dialog taps go to callback. When touch exploration is on,
 * focus moves to the primary button column once that column enters composition.
 */
package com.lorlerex.details.view.composables.mobile.huawei

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.delay
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.ui.composables.ActionIconButton
import com.lorlerex.common.ui.composables.IconGravity
import cy.com.cyta.cytavisiongo.R
import app.details.actionbuttons.FlowButtons
import app.details.actionbuttons.renderBigButtons
import app.details.actionbuttons.ActionIconButton
import progress.ProgressBarWithText as ProgressBar
import com.lorlerex.details.view.composables.plus
import com.lorlerex.details.view.composables.shouldShowPlayButton

private suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(500)
    focusRequester.requestFocus()
}

/**
 * The progress parameter goes only to FlowButtons. isTrailerVisible and isEnabled become its
 * showDownloadDialog and showRate flags, and flowButtonsOption is forwarded unchanged.
 */
@Composable
fun RenderHuaweiButtons(
    showDescription: Boolean,
    playable: Playable,
    isSubscribed: Boolean,
    isFavorite: Boolean,
    onButtonClick: (Any, Any?) -> Unit,
    callback: Function1<Any?, Any?>,
    progress: Float?,
    isTrailerVisible: Boolean,
    isEnabled: Boolean,
    flowButtonsOption: Int,
) {
    // Used for the accessibility service lookup and for building content descriptions and play
    // button labels.
    val context = LocalContext.current

    // The login branch below runs only when the description is hidden and the device model check
    // fails.
    if (showDescription || isHuaweiModel()) {
        // Show Play/Watch/Subscribe etc buttons
        if (playable.shouldShowPlayButton || isHuaweiManufacturer()) {
            // Remembered so the same requester survives recomposition and stays attached to the
            // Column below.
            val focusRequester = remember { FocusRequester() }
            // This is true only when accessibility is enabled and touch exploration is on. Any
            // exception from the service lookup or the cast is printed and treated as false.
            val isAccessibilityEnabled = try {
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (accessibilityManager.isEnabled) {
                    accessibilityManager.isTouchExplorationEnabled
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // LaunchedEffect(Unit) runs once when this branch enters composition, not on every
            // recomposition. It runs after the composition is applied, so the requester is already
            // attached to the Column when focus is requested.
            if (isAccessibilityEnabled) {
                // Touch exploration (TalkBack) is on: move focus to the buttons
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
            // The Column is itself focusable and carries the requester, so the requested focus
            // lands on the column that holds the buttons.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .focusable()
                    .focusRequester(focusRequester),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Programs show the subscribe button only when neither the playable's own
                // isSubscribed flag (null counts as not subscribed) nor the isSubscribed parameter
                // is true.
                if (playable.type == ItemType.PROGRAM) {
                    // Check if the channel is subscribed
                    if (!(playable.isSubscribed == true) && !isSubscribed) {
                        // The description is built as the playable info, a comma, and the button
                        // label with a trailing space, so the screen reader announces which item
                        // the subscription is for.
                        val subscribeButtonContentDescription =
                            buildPlayableInfo(context, playable) + ", " + stringResource(R.string.gen_subscribe) + " "
                        // Show subscribe button
                        ActionIconButton(
                            modifier = Modifier
                                .padding(vertical = 2.dp)
                                .height(dimensionResource(R.dimen.details_play_button_height))
                                .focusable(),
                            text = stringResource(R.string.gen_subscribe),
                            icon = painterResource(R.drawable.ic_shopping_cart),
                            iconGravity = IconGravity.TextStart,
                            paddingStart = 16.dp,
                            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
                            iconTint = colorResource(R.color.colorAccent),
                            roundedCorners = 8.dp,
                            contentDescription = subscribeButtonContentDescription,
                            onClick = {
                                onButtonClick(DetailsButtonModel(type = ButtonType.SUBSCRIBE), null)
                            }
                        )
                    } else {
                        // Show the big action buttons
                        renderBigButtons(playable = playable, isFavorite, onFlowButtonClick = onButtonClick)
                    }
                } else {
                    // Show Watch/Play button
                    val watchButtonContentDescription =
                        buildPlayableInfo(context, playable) + ", " + playable.playButtonName(context) + " "
                    // Items that are not programs get a watch button whose label and icon come
                    // from the playable. It reports a WATCH button model.
                    ActionIconButton(modifier = Modifier
                        .padding(vertical = 2.dp)
                        .height(dimensionResource(R.dimen.details_play_button_height))
                        .focusable(),
                        textSize = getTitleTextSize(),
                        text = playable.playButtonName(context),
                        icon = painterResource(playable.playButtonIcon),
                        iconGravity = IconGravity.TextStart,
                        paddingStart = 16.dp,
                        iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
                        iconTint = colorResource(R.color.colorAccent),
                        roundedCorners = 8.dp,
                        contentDescription = watchButtonContentDescription,
                        onClick = {
                            onButtonClick(DetailsButtonModel(type = ButtonType.WATCH), null)
                        }
                    )
                }
            }
            // Resuming bookmark progress for last played
            val progress =
                playable.bookmarkPosition ?: playable.targetEpisode?.bookmarkPosition ?: 0L
            // The local progress shadows the parameter. It takes the bookmark from the playable,
            // then from its target episode, else 0. The bar shows only for VOD items with a
            // positive position.
            if (progress > 0 && playable.isVod) {
                // Duration falls back to 1 when both sources are null, so the division has a
                // nonzero divisor. For example, a bookmark of 1200 with a duration of 3600 gives a
                // progress of 1200 / 3600 ≈ 0.33.
                val duration = playable.duration ?: playable.targetEpisode?.duration ?: 1
                // The empty clearAndSetSemantics block hides the bar from accessibility services.
                ProgressBar(
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .height(4.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .clearAndSetSemantics { },
                    progress = progress.toFloat() / duration,
                    trackColor = colorResource(R.color.white_10),
                    false,
                    duration = duration
                )
            }
        }

        // The flow buttons draw whenever this outer branch runs, even if the primary block was
        // skipped. The local bookmark progress is out of scope here, so they receive the progress
        // parameter.
        FlowButtons(
            modifier = (Modifier.fillMaxWidth()).padding(top = 12.dp),
            progress = progress,
            showDownloadDialog = isTrailerVisible,
            playable = playable,
            showRate = isEnabled,
            flowButtonsOption,
            onClick = {
                onButtonClick(it, null)
            },
            onDownloadDialogClick = {
                callback(it)
            },
        )

    }
    // Otherwise show the login button
    else {
        // The login column is start-aligned with 8 dp side padding, against 16 dp for the primary
        // column. Its button reports a LOGIN button model.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ActionIconButton(
                modifier = Modifier
                    .padding(vertical = 2.dp)
                    .height(dimensionResource(R.dimen.details_play_button_height))
                    .focusable(),
                textSize = getTitleTextSize(),
                text = stringResource(R.string.gen_login),
                icon = painterResource(R.drawable.ic_baseline_lock_24),
                contentDescription = buildPlayableInfo(context, playable) + ", " + stringResource(R.string.gen_login),
                iconGravity = IconGravity.TextStart,
                paddingStart = 16.dp,
                iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
                iconTint = colorResource(R.color.colorAccent),
                roundedCorners = 8.dp,
                onClick = {
                    onButtonClick(DetailsButtonModel(ButtonType.LOGIN), null)
                }
            )
        }
    }
}
