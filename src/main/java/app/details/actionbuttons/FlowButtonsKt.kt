/*
 * Builds the row of action buttons for a details screen from a Playable and caller flags. Each
 * button shows only when its own condition holds, in the fixed order trailer, download, favorites,
 * rate. Trailer, favorites and rate taps report the matching string resource id through onClick,
 * so the caller tells them apart by that id, while the download button reports through
 * onDownloadDialogClick.
 */
package app.details.actionbuttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getCaptionTextSize
import com.lorlerex.common.ui.composables.InHorizontalActionBtn
import com.lorlerex.common.ui.composables.ProgressDownloadButton
import config.AppConfig
import com.lorlerex.details.view.composables.isDownload
import cy.com.cyta.cytavisiongo.R

/**
 * The composable keeps no state of its own: progress, the removing flag and the favorite icon all
 * come in as parameters, so the buttons change only when the caller recomposes with new values.
 * onClick receives an Int resource id typed as Any, for example R.string.gen_rate from the rate
 * button.
 */
@Composable
fun FlowButtons(
    modifier: Modifier,
    progress: Float?,
    showDownloadDialog: Boolean,
    playable: Playable,
    showRate: Boolean,
    favoriteIconRes: Int,
    onClick: (Any) -> Unit,
    onDownloadDialogClick: (Any) -> Unit
) {
    // At most four buttons can be emitted and maxItemsInEachRow is 4, so a second row appears only
    // when the width is too small to hold them all. The 8dp start padding comes before
    // fillMaxWidth, so the buttons fill the width left after that padding.
    FlowRow(
        modifier = modifier.padding(start = 8.dp).fillMaxWidth().semantics { testTagsAsResourceId = false },
        horizontalArrangement = Arrangement.SpaceEvenly,
        maxItemsInEachRow = 4
    ) {
        // The trailer button appears only when the playable has a trailer id, and its tap sends
        // R.string.gen_trailer.
        if (playable.trailerId != null) {

            InHorizontalActionBtn(
                buttonTextColor = colorResource(R.color.textColorPrimary),
                title = stringResource(R.string.gen_trailer),
                backgroundColor = colorResource(cy.com.cyta.cytavisiongo.R.color.transparent),
                textSize = getCaptionTextSize(),
                buttonIcon = painterResource(R.drawable.ic_clapperboard_solid),
                iconWidthHeight = dimensionResource(R.dimen.details_button_icon_size),
                contentDescription = stringResource(R.string.gen_trailer),
                modifier = Modifier
                    .width(dimensionResource(R.dimen.details_button_width))
                    .height(dimensionResource(R.dimen.details_button_height))
                    .clip(RoundedCornerShape(4.dp)),
                onClick = {
                    onClick(R.string.gen_trailer)
                }
            )
        }
        // This is an exact string comparison, so any value other than the text "true", including
        // null, hides the download button.
        if (playable.isDownload == "true") {
            // showDownloadDialog is passed as isRemoving. The click value is nullable, and only
            // non-null values reach onDownloadDialogClick, so a null value is dropped.
            ProgressDownloadButton(
                modifier = Modifier
                        .width(dimensionResource(R.dimen.details_button_width))
                        .height(dimensionResource(R.dimen.details_button_height)).clip(RoundedCornerShape(4f)),
                playable = playable,
                progress = progress,
                isRemoving = showDownloadDialog,
                color = colorResource(R.color.textColorPrimary),
                backgroundColor = colorResource(cy.com.cyta.cytavisiongo.R.color.transparent),
                buttonStartPadding = 16.dp,
                buttonEndPadding = 16.dp,
                rippleColor = colorResource(R.color.colorAccent),
                fontFamily = Font(R.font.font_medium),
                cornerRadius = 4.dp,
                onClick = { it?.let(onDownloadDialogClick) }
            )
        }
        // Movies, seasons and series always get the favorites button, and programs get it only
        // when AppConfig.showProgramFavorites is on. Other item types get no button.
        if ((AppConfig.showProgramFavorites && playable.type == ItemType.PROGRAM) || playable.type == ItemType.MOVIE || playable.type == ItemType.SEASON || playable.type == ItemType.SERIES) {
            // The title stays "my list", while the content description switches between remove and
            // add based on playable.isFavorite. The icon is whatever favoriteIconRes the caller
            // passes.
            InHorizontalActionBtn(
                contentDescription = if (playable.isFavorite) stringResource(R.string.gen_remove_from_favorites) else stringResource(
                    R.string.gen_add_to_favorites
                ),
                buttonTextColor = colorResource(R.color.textColorPrimary),
                title = stringResource(R.string.gen_my_list),
                backgroundColor = colorResource(cy.com.cyta.cytavisiongo.R.color.transparent),
                textSize = getCaptionTextSize(),
                buttonIcon = painterResource(favoriteIconRes),
                iconWidthHeight = dimensionResource(R.dimen.details_button_icon_size),
                modifier = Modifier
                    .width(dimensionResource(R.dimen.details_button_width))
                    .height(dimensionResource(R.dimen.details_button_height))
                    .clip(RoundedCornerShape(4.dp)),
                onClick = {
                    onClick(R.string.gen_my_list)
                }
            )
        }
        // isSubscribed is compared with true, so a null value hides the rate button just as false
        // does. Only this button also sets Role.Button.
        if (showRate && playable.isSubscribed == true) {
            InHorizontalActionBtn(
                buttonTextColor = colorResource(R.color.textColorPrimary),
                title = stringResource(R.string.gen_rate),
                backgroundColor = colorResource(cy.com.cyta.cytavisiongo.R.color.transparent),
                textSize = getCaptionTextSize(),
                buttonIcon = painterResource(R.drawable.ic_baseline_star),
                iconWidthHeight = dimensionResource(R.dimen.details_button_icon_size),
                role = Role.Button,
                contentDescription = stringResource(R.string.gen_rate),
                modifier = Modifier
                    .width(dimensionResource(R.dimen.details_button_width))
                    .height(dimensionResource(R.dimen.details_button_height))
                    .clip(RoundedCornerShape(4.dp)),
                onClick = {
                    onClick(R.string.gen_rate)
                }
            )
        }
    }
}
