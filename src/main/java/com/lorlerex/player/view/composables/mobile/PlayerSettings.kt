package com.lorlerex.player.view.composables.mobile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.lorlerex.common.exoplayer.ExoPlayerHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.player.option.PlayerOption

import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import com.lorlerex.player.view.PlayerUiState

import cy.com.cyta.cytavisiongo.R

/**
 * Represents a single item in the options list
 *
 * This composable function displays an item with a checkmark if it is selected.
 *
 *
 * @param item text of the item to be displayed.
 * @param selected Boolean value indicating whether the item is selected.
 * @param onOptionClicked A lambda function to be executed when the item is clicked.
 */


@Composable
fun OptionItem(
    item: String,
    selected: Boolean,
    onOptionClicked: () -> Unit
) = Row(
    modifier = Modifier
        .padding(vertical = if (isHuaweiManufacturer()) 8.dp else 4.dp)
        .clickableWithRipple(onClick = { onOptionClicked() }),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // The box is present even when the item is not selected. This keeps item texts aligned under
    // the title whether or not a checkmark is shown.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .size(16.dp)
            .align(alignment = Alignment.CenterVertically)
    ) {
        if (selected) {
            Icon(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.ic_check),
                tint = colorResource(id = com.landevan.locpush.R.color.white),
                contentDescription = stringResource(R.string.gen_checked)
            )
        }
    }

    // Unselected items use the same white at 70% opacity, so the selected one stands out.
    val textColor = if (selected) {
        colorResource(id = com.landevan.locpush.R.color.white)
    } else {
        colorResource(id = com.landevan.locpush.R.color.white).copy(alpha = 0.7f)
    }
    // Unspecified leaves the line height to the text style. Huawei devices get a fixed 20sp.
    val lineHeight = if (isHuaweiManufacturer()) {
        20.sp
    } else {
        TextUnit.Unspecified
    }
    Text(
        modifier = Modifier.align(Alignment.CenterVertically),
        text = item,
        color = textColor,
        fontSize = getBodyMediumTextSize(),
        fontFamily = regularFontFamily,
        lineHeight = lineHeight
    )
}

/**
 * Displays an option title aligned with the items below it.
 *
 * A spacer of the size of the item checkmark is placed before the title.
 *
 * @param title to be displayed inside the option view.
 */
@Composable
fun OptionTitle(title: String) =
    Row(
        modifier =
        Modifier
            .padding(bottom = if (isHuaweiManufacturer()) 16.dp else 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This spacer matches the checkmark Box in OptionItem: 12dp on each side plus 16dp, 40dp
        // in all. The title therefore lines up with the item texts.
        Spacer(
            Modifier
                .padding(horizontal = 12.dp)
                .size(16.dp)
                .align(alignment = Alignment.CenterVertically)
        )
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = title,
            color = colorResource(id = com.landevan.locpush.R.color.white),
            fontSize = getBodyLargeTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Start
        )
    }

/**
 * Represents the content of the settingsOptions list.
 *
 * This composable function displays the given options side by side; options without items are skipped.
 */
@Composable
fun PlayerSettingsContent(
    list: ArrayList<PlayerOption>,
    onOptionClicked: (PlayerOption, Int) -> Unit
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
) {
    // Inside the Column, this spacer and the Row split the weighted space 0.1 to 0.8.
    Spacer(Modifier.weight(0.1f))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .weight(0.8f)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Measured height of the options, used for the dividers between them
        var width by remember { mutableStateOf(0.dp) }
        // A divider follows every option except the last, even when that option was skipped for
        // having no items. Dividers are drawn only on Huawei devices.
        list.forEachIndexed { index: Int, option: PlayerOption ->
            if (!option.items.isNullOrEmpty()) {
                PlayerSettingsOption(option, onOptionClicked) {
                    // Every measured option overwrites this shared state, so all dividers take the
                    // height of whichever option reported last. It starts at 0.dp, so dividers
                    // have no height until the first option is measured.
                    width = it
                }
            }
            if (index + 1 < list.size && isHuaweiManufacturer()) {
                VerticalDivider(modifier = Modifier.height(width), color = colorResource(id = R.color.colorSecondaryVariant))
            }
        }
    }
}

/**
 * Represents an option with title and list of items.
 *
 * This composable function shows a view with a title and list of options.
 */
@Composable
fun PlayerSettingsOption(
    option: PlayerOption,
    onOptionClicked: (PlayerOption, Int) -> Unit,
    onMeasured: (Dp) -> Unit
) {
    // The density is read during composition so that the layout callback can turn the pixel height
    // into dp.
    val density: Density = LocalDensity.current
    // The horizontal padding does not change the height, so the measured value is the full column
    // height in dp.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .onGloballyPositioned { coordinates ->
                onMeasured(with(density) { coordinates.size.height.toDp() })
            },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The title is placed above the items it labels.
        OptionTitle(option.name)
        PlayerSettingsOptionItems(option, onOptionClicked)
    }
}

/**
 * Displays the items of an option in a vertically scrolling list.
 */
@Composable
fun PlayerSettingsOptionItems(
    option: PlayerOption,
    onOptionClicked: (PlayerOption, Int) -> Unit
) {
    val context: Context = LocalContext.current
    LazyColumn(
        content = lazyColumnItems(
            option = option,
            context = context,
            onOptionClicked = onOptionClicked
        )
    )
}

/**
 * Composable function representing the main screen for displaying player settings.
 *
 * @param modifier The modifier applied to the screen container.
 * @param uiState The UI state of the player, containing the list of settings options.
 * @param onOptionClicked Lambda function to handle the click event for a settings option.
 * @param onExitClick Lambda function to handle the click on the close icon.
 */
@Composable
fun PlayerSettingsScreen(
    modifier: Modifier = Modifier,
    uiState: State<PlayerUiState>,
    onOptionClicked: (PlayerOption, Int) -> Unit,
    onExitClick: () -> Unit,
) {
    // The overlay is slightly more transparent on Huawei devices.
    val backgroundAlpha = if (isHuaweiManufacturer()) {
        0.8f
    } else {
        0.9f
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.black).copy(alpha = backgroundAlpha)),
        contentAlignment = Alignment.TopStart
    ) {
        // When QUALITY or SPEED is selected, only those two types are shown. Any other selection
        // shows every option of the remaining types. The filter keeps the original order.
        val options = when (uiState.value.selectedPlayerOption.value) {
            OptionType.VIDEO, OptionType.PLAYBACK_SPEED -> uiState.value.settingsOptions.filter {
                it.type in listOf(OptionType.VIDEO, OptionType.PLAYBACK_SPEED)
            }.toCollection(ArrayList<PlayerOption>())

            else -> uiState.value.settingsOptions.filter {
                it.type !in listOf(OptionType.VIDEO, OptionType.PLAYBACK_SPEED)
            }.toCollection(ArrayList<PlayerOption>())
        }
        PlayerSettingsContent(options, onOptionClicked)
        // The outer 16dp padding offsets the icon from the corner. The inner 8dp padding shrinks
        // both the drawn icon and its click area to action_icons_size minus 16dp. Because it is
        // declared after the content, it is drawn on top of the list.
        Icon(
            painter = painterResource(id = com.landevan.locpush.R.drawable.ic_close),
            tint = colorResource(com.landevan.locpush.R.color.white),
            contentDescription = stringResource(R.string.gen_close),
            modifier = Modifier
                .padding(16.dp)
                .size(dimensionResource(id = R.dimen.action_icons_size))
                .padding(8.dp)
                .align(Alignment.TopEnd)
                .clickableWithRipple(onClick = { onExitClick() })
        )
    }
}

/** The rows of one settings option: each track by its label, the selected one checked. */
@Suppress("UNCHECKED_CAST")
fun lazyColumnItems(option: PlayerOption, context: Context, onOptionClicked: (PlayerOption, Int) -> Unit): LazyListScope.() -> Unit = {
    val tracks = option.items.orEmpty() as List<ExoPlayerHolder>
    items(tracks.size) { index ->
        PlayerSettingsOptionContent(tracks, context, option) { i, picked -> onOptionClicked(picked, i) }(this, index)
    }
}
