/*
 * Shows a playable's parental rating name in a bordered, rounded box filled with the rating's
 * colour. Nothing is drawn when there is no playable or its rating name is null or empty. Screen
 * readers hear the rating's description string instead of the visible rating name.
 */
package ui.composables.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * Default parameters are evaluated before the body runs, so backgroundColor resolves
 * parentalRatingColor, or colorAccent when it is null, even if the function then returns early.
 */
@Composable
fun RatingBox(
    modifier: Modifier = Modifier,
    playable: Playable?,
    height: Dp = dimensionResource(cy.com.cyta.cytavisiongo.R.dimen.tv_guide_rating_box_height),
    backgroundColor: Color = colorResource(playable?.parentalRatingColor ?: cy.com.cyta.cytavisiongo.R.color.colorAccent),
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    borderWidth: Dp = 1.dp,
    borderColor: Color = colorResource(cy.com.cyta.cytavisiongo.R.color.borderColor),
    textColor: Color = colorResource(cy.com.cyta.cytavisiongo.R.color.textColorPrimary),
    fontSize: Dp = dimensionResource(cy.com.cyta.cytavisiongo.R.dimen.details_metadata_rating_font_size),
) {
    // Leaves the composable with no UI when playable is null or ratingName is null or empty.
    val displayRating = playable?.ratingName?.takeIf { it.isNotEmpty() } ?: return

    Box(
        modifier = modifier
            .height(height)
            .background(backgroundColor, shape)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // parentalRatingDescription is used as a string resource id; when it is null the
        // description is an empty string.
        val description = playable?.parentalRatingDescription?.let { stringResource(it) } ?: ""
        // clearAndSetSemantics replaces the text's own semantics, so only the description is
        // exposed, not displayRating. fontSize is given as a Dp, and only its number is reused as
        // sp: for example, 12.dp becomes 12.sp, which follows the user's font scale.
        // includeFontPadding is off so the text fits the fixed box height.
        Text(
            text = displayRating,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .padding(
                    horizontal = dimensionResource(cy.com.cyta.cytavisiongo.R.dimen.tv_guide_rating_box_text_padding),
                    vertical = 0.dp
                )
                .clearAndSetSemantics { contentDescription = description },
            style = TextStyle(
                shadow = Shadow(
                    color = colorResource(cy.com.cyta.cytavisiongo.R.color.black),
                    offset = Offset(2.5f, 2.5f),
                    blurRadius = 1f
                ),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            color = textColor,
            fontSize = fontSize.value.sp,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
