/*
 * Shows one profile page that lists either the account's devices or the watch history, picked by
 * an integer page type. DevicesOrHistoryScreen reads both lists from the shared
 * MutableState<EditProfileUiState> and passes them to DevicesOrHistoryContent. That function lays
 * them out in a LazyColumn, with one DeviceItemUi or HistoryItemUi per entry. Most cards here read
 * the "isTablet" preference and shrink to 60% of the available width on tablets. Sign-out clicks
 * are not acted on here: they travel unchanged up through the onSignOutClicked callback to the
 * caller.
 */
@file:JvmName("DeviceOrHistoryKt")

package antenna

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.extensions.defaultTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.common.ui.extensions.clickableWithInteraction
import com.lorlerex.profile.presentation.EditProfileUiState
import cy.com.cyta.cytavisiongo.R
import org.threeten.bp.format.DateTimeFormatter
import app.prefs.PrefsHelper
import androidx.compose.ui.draw.clip

/**
 * Card for one device: a name row, an optional last-updated row and an optional sign-out button,
 * stacked top to bottom.
 */
@Composable
fun DeviceItemUi(
    deviceInfoUI: DeviceInfoUI,
    showSignOut: Boolean,
    onSignOutClicked: (DeviceInfoUI) -> Unit
) {
    // Defaults to false, so a missing key gives the phone layout.
    val isTablet = PrefsHelper.getPrefs().getBoolean(
        "isTablet",
        false
    )

    // A fraction of the available width: 0.6 on tablets and 1 otherwise.
    val maxWidth = if (isTablet) 0.6f else 1f

    // The padding before background leaves a 4dp gap outside the rounded card, which separates
    // neighbouring items. The padding after it insets the content inside the card.
    Column(
        modifier =
            (Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(maxWidth)
                    .padding(vertical = 4.dp)).background(colorResource(R.color.colorSecondaryVariant), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null name falls back to the no_info string, so the name row is never blank.
        val deviceName = deviceInfoUI.name ?: stringResource(R.string.no_info)
        IconWithText(deviceName, R.drawable.ic_browser)
        // The date row appears only when updated is non-null.
        deviceInfoUI.updated?.let {
            // The pattern gives year.month.day followed by a 12-hour time with an AM/PM marker.
            // The threetenbp format call throws if the value lacks the date or time-of-day fields
            // the pattern needs.
            val formatter =
                DateTimeFormatter.ofPattern("yyyy.MM.dd, hh:mm a");
            val formattedDate = formatter.format(it)
            IconWithText(
                stringResource(
                    R.string.settings_device_date_android,
                    formattedDate.toString()
                ), R.drawable.ic_clock
            )
        }
        // DevicesOrHistoryContent sets this to true only when the list holds more than one device.
        if (showSignOut) {
            // The container colour is transparent and the content is clipped to the same 4dp shape
            // as the 2dp white border, so only the outline and the label show.
            Button(
                modifier = Modifier.wrapContentSize().padding(vertical = 4.dp).clip(RoundedCornerShape(4.dp)).border(2.dp, colorResource(com.landevan.locpush.R.color.white), RoundedCornerShape(4.dp)),
                onClick = {
                    onSignOutClicked(deviceInfoUI)
                },
                colors = ButtonDefaults.textButtonColors(
                    containerColor = colorResource(R.color.transparent),
                    contentColor = colorResource(R.color.textColorPrimary)
                )
            ) {
                Text(
                    text = stringResource(
                        R.string.title_sign_out
                    ),
                    color = colorResource(R.color.textColorPrimary)
                )
            }
        }
    }
}

@Composable
fun DevicesOrHistoryContent(
    pageType: Int,
    devicesList: SnapshotStateList<DeviceInfoUI>,
    historyList: SnapshotStateList<Playable>,
    onSignOutClicked: (DeviceInfoUI) -> Unit
) {
    // Holds the latest value that blurEffect reports through onShouldBlurChanged.
    val isVisible = remember {
        androidx.compose.runtime.mutableStateOf(
            false
        )
    }
    val isTablet = PrefsHelper.getPrefs().getBoolean(
        "isTablet",
        false
    )

    // On tablets the narrowed cards are centred; on phones they fill the width from the start
    // edge.
    val alignment = if (isTablet) {
        Alignment.CenterHorizontally
    } else {
        Alignment.Start
    }

    // The background comes after blurEffect and the click modifier but before the horizontal
    // padding, so it covers the full width, padding area included.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .blurEffect(onShouldBlurChanged = { isVisible.value = it })
            .clickableWithInteraction(remember { MutableInteractionSource() }) { }
            .background(colorResource(R.color.colorPrimary))
            .padding(horizontal = 16.dp),
        horizontalAlignment = alignment
    ) {
        // 0 selects the device list; any other value shows the history.
        if (pageType == 0) {
            items(devicesList)
            {
                // Sign-out is offered only when more than one device exists. With 2 devices both
                // cards get the button; with 1 device neither does, and the information message
                // follows it.
                DeviceItemUi(it, devicesList.size >1) {
                    onSignOutClicked.invoke(it)
                }
            }
            // The message is added only when exactly one device exists, so an empty list shows
            // nothing at all.
            if (devicesList.size == 1) {
                item {
                    InformationMessage(Modifier)
                }
            }
        } else {
            items(historyList) {
                HistoryItemUi(it)
            }
        }

    }

}

/**
 * Reads uiState.value during composition, so replacing the state value recomposes this screen with
 * the new lists.
 */
@Composable
fun DevicesOrHistoryScreen(
    uiState: androidx.compose.runtime.MutableState<EditProfileUiState>,
    pageType: Int,
    onSignOutClicked: (DeviceInfoUI) -> Unit
) {
    DevicesOrHistoryContent(
        pageType,
        uiState.value.devicesList,
        uiState.value.historyList,
        onSignOutClicked
    )
}

/**
 * A null item is accepted. In that case every text below is skipped and only the empty card
 * background is drawn.
 */
@Composable
fun HistoryItemUi(item: Playable?) {
    val isTablet = PrefsHelper.getPrefs().getBoolean(
        "isTablet",
        false
    )

    // Uses the same tablet width fraction as DeviceItemUi.
    val maxWidth = if (isTablet) 0.6f else 1f
    Column(
        modifier =
            (Modifier.fillMaxHeight().fillMaxWidth(maxWidth).padding(vertical = 4.dp)).background(colorResource(R.color.colorSecondaryVariant), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {

        // Episodes are titled by their series name; every other type uses the item's own name.
        val itemTitle = if (item?.type == ItemType.EPISODE) {
            item?.seriesName
        } else {
            item?.name
        }

        // A null title leaves out the title text and its 16dp padding.
        itemTitle?.let {
            Text(
                text = itemTitle,
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                fontFamily = mediumFontFamily
            )
        }

        Column(
            modifier =
                Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The season/episode line needs both numbers; if either is null, the line is dropped.
            val seasonNumber = item?.seasonNumber
            val episodeNumber = item?.episodeNumber
            if (seasonNumber != null && episodeNumber != null) {
                Text(
                    text = stringResource(
                        R.string.gen_season_episode_android,
                        seasonNumber,
                        episodeNumber
                    ),
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = colorResource(com.landevan.locpush.R.color.white),
                    fontSize = getSubtitleTextSize(),
                    fontFamily = regularFontFamily
                )
            }


            // Only episodes get their own name as a subtitle under the series title. For other
            // types the name already serves as the title, so it is not repeated.
            val itemName = if (item?.type == ItemType.EPISODE) {
                item?.name
            } else {
                null
            }

            itemName?.let {
                Text(
                    text = itemName,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = colorResource(com.landevan.locpush.R.color.white),
                    fontSize = getSubtitleTextSize(),
                    fontFamily = regularFontFamily
                )
            }
        }
    }
}

/**
 * One row holding a 20dp white icon and a white text. The text is also the icon's content
 * description.
 */
@Composable
fun IconWithText(text: String, resourceId: Int) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(resourceId),
            contentDescription = text,
            modifier = Modifier.size(20.dp),
            tint = colorResource(com.landevan.locpush.R.color.white)
        )
        // A fixed 16dp gap between the icon and the text.
        Spacer(Modifier.width(16.dp))
        Text(
            text = text,
            color = colorResource(com.landevan.locpush.R.color.white),
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily
        )

    }
}

/**
 * The parameter type is Modifier.Companion, so callers can pass only the bare Modifier object, not
 * a chain. DevicesOrHistoryContent passes Modifier and shows this message under a single device.
 */
@Composable
fun InformationMessage(modifier: Modifier.Companion) {
    val isTablet = PrefsHelper.getPrefs().getBoolean(
        "isTablet",
        false
    )
    // Uses the same tablet width fraction as the device cards.
    val width = if (isTablet) 0.6f else 1f
    val infoText = stringResource(R.string.info_replace_device)
    Column(
        modifier = modifier.fillMaxWidth(width)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The column centres the text block, but lines inside it align to the start. Line height
        // uses defaultTextSize, not the subtitle size.
        Text(
            text = infoText,
            modifier = Modifier.padding(vertical = 16.dp),
            color = colorResource(com.landevan.locpush.R.color.white),
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily, textAlign = TextAlign.Start, lineHeight = defaultTextSize
        )
    }
}
