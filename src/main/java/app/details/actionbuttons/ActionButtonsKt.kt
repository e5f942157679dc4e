/*
 * Renders the row of large action buttons on a details screen for one playable item, picking the
 * set by whether the program has ended and whether it is airing now. renderBigButtons reads the
 * tablet flag from preferences, builds one modifier shared by every button, and hands off to
 * exactly one of the current, future or past renderers. Each renderer emits ActionIconButton calls
 * whose clicks go through a DetailButtonClickHandler built from a fixed integer and the caller's
 * onFlowButtonClick. The local ActionIconButton overload folds its alias parameters into the
 * common composable's parameter names.
 */
@file:JvmName("ActionButtonsKt")

package app.details.actionbuttons

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.prefs.PrefsHelper

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.ui.composables.ActionIconButton
import com.lorlerex.common.ui.composables.IconGravity
import com.lorlerex.details.view.composables.mobile.huawei.DetailButtonClickHandler
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.common.data.models.DownloadState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import cy.com.cyta.cytavisiongo.R

/**
 * Entry point for the button row. hasReminder is used only on the future branch, where it is
 * passed through to renderFutureProgramButtons.
 */
@Composable
fun renderBigButtons(
    playable: Playable,
    hasReminder: Boolean,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit
) {
    // The preference is read on every recomposition. A missing "isTablet" key counts as a phone.
    val prefs = PrefsHelper.getPrefs()
    val isTablet = prefs.getBoolean("isTablet", false)

    // On a tablet, buttons get 4dp vertical padding and 40% of the available width. For example, a
    // 1000px-wide parent gives buttons 400px wide.
    val actionButtonModifier = if (isTablet) {
        Modifier
            .padding(vertical = 4.dp, horizontal = 0.dp)
            .height(dimensionResource(R.dimen.details_play_button_height))
            .fillMaxWidth(0.4f)
            .focusable()
    } else {
        // On a phone, padding shrinks to 2dp and no width is set, so the width comes from
        // ActionIconButton's own layout.
        Modifier
            .padding(vertical = 2.dp, horizontal = 0.dp)
            .height(dimensionResource(R.dimen.details_play_button_height))
            .focusable()
    }

    when {
        // hasEnded is tested first, so an ended program goes to the past branch even if isCurrent
        // also returns true.
        !playable.hasEnded() && playable.isCurrent() -> renderCurrentProgramButtons(
            actionButtonModifier,
            playable,
            onFlowButtonClick
        )
        // This branch covers a program that has not ended and is not current. The else branch then
        // catches every ended program.
        !playable.hasEnded() && !playable.isCurrent() -> renderFutureProgramButtons(
            actionButtonModifier,
            playable,
            hasReminder,
            onFlowButtonClick
        )
        else -> renderPastProgramButtons(actionButtonModifier, playable, onFlowButtonClick)
    }
}
/**
 * Emits one or two buttons: subscribe or tune, plus start-over when the playable supports it.
 */
@Composable
fun renderCurrentProgramButtons(
    actionButtonModifier: Modifier,
    playable: Playable,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit
) {
    // The context is needed only by buildPlayableInfo to build the accessibility descriptions.
    val context = LocalContext.current

    // When a pay-per-view item still has to be bought, a subscribe button with a cart icon takes
    // the place of tune.
    if (playable.isPPVAndNeedsToBeBought) {
        // remember is keyed on onFlowButtonClick, so the handler is rebuilt only when the caller
        // passes a different callback instance. The integer is a constant and never changes it.
        // The accessibility text is the playable info, a comma, the label and a trailing space.
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(6, onFlowButtonClick) },
            text = stringResource(id = R.string.gen_subscribe),
            leftIcon = painterResource(id = R.drawable.ic_shopping_cart),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorAccent),
            iconSpacing = 8.dp,
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, ${stringResource(id = R.string.gen_subscribe)} "
        )
    } else {
        // This branch's tune button takes its icon from playable.playButtonIcon rather than a
        // fixed drawable.
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(7, onFlowButtonClick) },
            text = stringResource(id = R.string.gen_tune),
            leftIcon = painterResource(id = playable.playButtonIcon),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorAccent),
            iconSpacing = 8.dp,
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, ${stringResource(id = R.string.gen_tune)} "
        )
    }

    // Start-over does not depend on the purchase check above, so it can appear next to the
    // subscribe button. It uses the secondary tint to stand apart from the accent-tinted primary
    // button.
    if (playable.supportsStartOver) {
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(8, onFlowButtonClick) },
            text = stringResource(id = R.string.gen_start_over),
            leftIcon = painterResource(id = R.drawable.ic_baseline_replay_24),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorSecondaryVariant),
            iconSpacing = 8.dp,
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, ${stringResource(id = R.string.gen_start_over)} "
        )
    }
}

/**
 * Emits subscribe or tune, and then always a reminder button. It uses the same pattern as the
 * current-program renderer but passes its own handler integers.
 */
@Composable
fun renderFutureProgramButtons(
    actionButtonModifier: Modifier,
    playable: Playable,
    hasReminder: Boolean,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit
) {
    // As in the other renderers, the context serves only buildPlayableInfo.
    val context = LocalContext.current

    if (playable.isPPVAndNeedsToBeBought) {
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(9, onFlowButtonClick) },
            text = stringResource(id = R.string.gen_subscribe),
            leftIcon = painterResource(id = R.drawable.ic_shopping_cart),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorAccent),
            iconSpacing = 8.dp,
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, ${stringResource(id = R.string.gen_subscribe)} "
        )
    } else {
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(10, onFlowButtonClick) },
            text = stringResource(id = R.string.gen_tune),
            leftIcon = painterResource(id = playable.playButtonIcon),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorAccent),
            iconSpacing = 8.dp,
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, ${stringResource(id = R.string.gen_tune)} "
        )
    }

    // The label and icon both come from the same hasReminder flag, so a delete label always sits
    // with the bell-off icon and an add label with the bell.
    val reminderText = if (hasReminder) stringResource(R.string.btn_delete_reminder) else stringResource(R.string.btn_add_reminder)
    val reminderIcon = if (hasReminder) painterResource(R.drawable.ic_bell_off) else painterResource(R.drawable.ic_bell)

    // The handler gets integer 11 whether the reminder is being added or deleted. The reminder
    // text also ends the accessibility description, so it changes along with the label.
    ActionIconButton(
        modifier = actionButtonModifier,
        onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(11, onFlowButtonClick) },
        text = reminderText,
        leftIcon = reminderIcon,
        iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
        iconGravity = IconGravity.TextStart,
        iconPadding = 16.dp,
        leftIconTint = colorResource(id = R.color.colorSecondaryVariant),
        iconSpacing = 8.dp,
        textSize = getTitleTextSize(),
        a11yStateDescription = "${buildPlayableInfo(context, playable)}, $reminderText "
    )
}

/**
 * Emits zero, one or two buttons, depending on start-over support and the channel name.
 */
@Composable
fun renderPastProgramButtons(
    actionButtonModifier: Modifier,
    playable: Playable,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit
) {
    // The context is again used only for the accessibility descriptions.
    val context = LocalContext.current

    // A past program can be played only if it supports start-over. Otherwise no play button is
    // shown.
    if (playable.supportsStartOver) {
        // A null bookmark counts as 0. Any non-zero value, including a negative one, picks the
        // bookmarks label. For example, null or 0 gives play, and 120000 gives bookmarks.
        val buttonText = if ((playable.bookmarkPosition ?: 0L) != 0L) {
            stringResource(R.string.gen_bookmarks)
        } else {
            stringResource(R.string.gen_play)
        }
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(12, onFlowButtonClick) },
            text = buttonText,
            leftIcon = painterResource(id = playable.playButtonIcon),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorAccent),
            iconSpacing = 8.dp,
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, $buttonText "
        )
    }

    // The tune button is only shown for a known channel whose name does not contain "PPV"
    if (playable.channel?.name?.let { !it.contains("PPV") } == true) {
        // contains is case-sensitive, so a name such as "ppv sports" still shows this button. It
        // uses the secondary tint and sets textSize explicitly to the same getTitleTextSize value
        // as the default.
        ActionIconButton(
            modifier = actionButtonModifier,
            onClick = remember(onFlowButtonClick) { DetailButtonClickHandler(13, onFlowButtonClick) },
            text = stringResource(id = R.string.gen_tune),
            leftIcon = painterResource(id = playable.playButtonIcon),
            iconSize = dimensionResource(R.dimen.details_play_button_icon_size),
            iconGravity = IconGravity.TextStart,
            iconPadding = 16.dp,
            leftIconTint = colorResource(id = R.color.colorSecondaryVariant),
            iconSpacing = 8.dp,
            textSize = getTitleTextSize(),
            a11yStateDescription = "${buildPlayableInfo(context, playable)}, ${stringResource(R.string.gen_tune)} "
        )
    }
}

/**
 * The details screens' icon-and-label button, named by its icon, tint and spacing (the screens
 * use icon/leftIcon, iconColor/leftIconTint/iconTint, iconSpacing/textPadding,
 * iconPadding/paddingStart and contentDescription/a11yStateDescription for the same things);
 * the common ActionIconButton draws it.
 */
@Composable
fun ActionIconButton(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Painter? = null,
    leftIcon: Painter? = icon,
    iconSize: Dp,
    iconGravity: IconGravity,
    iconPadding: Dp = 0.dp,
    paddingStart: Dp = iconPadding,
    iconColor: Color = Color.Unspecified,
    leftIconTint: Color = iconColor,
    iconTint: Color = leftIconTint,
    iconSpacing: Dp = 8.dp,
    textPadding: Dp = iconSpacing,
    textSize: TextUnit = getTitleTextSize(),
    roundedCorners: Dp = 4.dp,
    contentDescription: String? = null,
    a11yStateDescription: String? = contentDescription,
) = ActionIconButton(
    modifier = modifier,
    onClick = onClick,
    color = iconTint,
    painter = leftIcon ?: painterResource(id = R.drawable.ic_baseline_play_arrow_24),
    gravity = iconGravity,
    width = textPadding,
    height = iconSize,
    cornerRadius = roundedCorners,
    label = text,
    labelSize = textSize,
    padding = paddingStart,
    description = a11yStateDescription,
)
