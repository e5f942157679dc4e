/*
 * Draws a centered horizontal row of rating labels. Each label is a round clickable item whose
 * ring and fill are painted by ProgressRingDrawer. MaturityRating owns the selection as a
 * remembered index and passes each item a selected flag and a click lambda. A tap toggles that
 * index and reports the tapped rating. Each item turns its selected flag into colors and 0-or-1
 * fill values that change instantly because they use snap(). Every item except the first also
 * shows a short bar before its circle, which is full when the item is selected.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.prefs.PrefsHelper

import com.lorlerex.common.extensions.getHeadingTextSize
import com.lorlerex.common.ui.extensions.clickableWithRipple

import cy.com.cyta.cytavisiongo.R

import kotlinx.coroutines.launch

@Composable
fun MaturityRating(
    listOfRatings: List<String>,
    selectedIndex: Int,
    onRatingSelected: (String) -> Unit
) {

    // Because remember has no keys, only the first selectedIndex seeds this state; later values
    // passed by the caller do not reset it.
    var selectedRatingIndex = remember { mutableIntStateOf(selectedIndex) }
    // Holds the index last reported through onRatingSelected, so a tap that leaves the selection
    // unchanged does not report again.
    var oldSelectedRatingIndex = remember { mutableStateOf(selectedRatingIndex.intValue) }
    var rowHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val rowItemPadding = 16.dp
    val coroutineScope = rememberCoroutineScope()
    var isInitialComposition = remember { mutableStateOf<Boolean>(false) }

    Column(
        modifier = Modifier.padding(top = rowItemPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth()
                .onSizeChanged {
                    // The measured height arrives in pixels and is converted to dp with the
                    // current density.
                    rowHeight.value = with(density) { it.height.toDp() }
                }.padding(rowItemPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Index 0 gets isEnabled = false, which hides its leading bar, so bars appear only
            // between items.
            itemsIndexed(listOfRatings) { index, rating ->
                MaturityRatingItem(
                    text = rating,
                    elevation = rowItemPadding,
                    isEnabled = index != 0,
                    isSelected = selectedRatingIndex.intValue == index
                ) {
                    coroutineScope.launch {
                        // Tapping the selected item clears the selection to -1; any other tap
                        // selects the tapped item. For example, with 2 selected, tapping 2 gives
                        // -1 and tapping 3 gives 3.
                        selectedRatingIndex.value =
                            if (selectedRatingIndex.value == index) -1 else index
                        // After a deselect the tapped rating string is still passed, so the
                        // argument alone does not show whether the item was selected or cleared.
                        if (oldSelectedRatingIndex.value != selectedRatingIndex.value) {
                            oldSelectedRatingIndex.value = selectedRatingIndex.value
                            onRatingSelected(rating)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one rating as an optional leading bar plus a sized circular Box holding a canvas ring
 * and the label. All visual state comes from isSelected, and clicks are forwarded to onClick.
 */
@Composable
fun MaturityRatingItem(
    text: String,
    elevation: Dp,
    isEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val ringColor = colorResource(R.color.colorSuccess)
    val progressTrackColor = colorResource(R.color.colorSecondary)
    // The value is 1f when selected and 0f otherwise, and snap() applies the change with no
    // in-between frames.
    val targetProgress = if (isSelected) 1f else 0f

    val progress by animateFloatAsState(
        targetValue = targetProgress,
        animationSpec = snap()
    )


    // This is kept as a State object rather than read, so ProgressRingDrawer receives the State
    // itself.
    val progressFill = animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = snap()
    )


    val selectedBgColor = colorResource(com.landevan.locpush.R.color.white)
    val unselectedBgColor = colorResource(R.color.colorSecondary)
    // This is also passed to the drawer as a State object, not as a resolved color.
    val bgColor = animateColorAsState(
        targetValue = if (isSelected) selectedBgColor
        else unselectedBgColor,
        animationSpec = snap()
    )

    val selectedTextColor = colorResource(R.color.black)
    val unselectedTextColor = colorResource(R.color.textColorSecondary)
    val textColor by animateColorAsState(
        targetValue = if (isSelected) {
            selectedTextColor
        } else {
            unselectedTextColor
        },
        animationSpec = snap()
    )

    val primaryColor = colorResource(R.color.colorPrimary)

    // Holds the Box width in dp, which starts at 0.dp until the first layout pass. It sizes both
    // the ripple radius and the ring stroke.
    var itemSize = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isEnabled) {
            // The bar width comes from the elevation argument, which is 16.dp from MaturityRating.
            // Its progress is only 0 or 1, so it shows either the bare track or a full bar in the
            // ring color.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.width(elevation),
                color = ringColor,
                trackColor = progressTrackColor,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
        Box(
            modifier = Modifier
                .size(size = dimensionResource(R.dimen.profile_rating_item_size))
                .onGloballyPositioned {
                    itemSize.value = with(density) { it.size.width.toDp() }
                }
                .clickableWithRipple(
                    rippleRadius = itemSize.value, enabled = true,
                    onClick = { onClick() }
                ),
            contentAlignment = Alignment.Center
        ) {

            // The measured width is divided by this number to get the ring stroke. For a 48 dp box
            // the stroke is 16 on tablets and 24 otherwise.
            val strokeSize =
                if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 3f else 2f

            // The Canvas uses the same dimension resource as the Box, so the ring fills the
            // clickable area.
            Canvas(
                modifier = Modifier.size(size = dimensionResource(R.dimen.profile_rating_item_size)),
                onDraw = ProgressRingDrawer(
                    primaryColor,
                    Stroke(itemSize.value.value / strokeSize),
                    progressTrackColor,
                    ringColor,
                    bgColor,
                    progressFill
                )
            )

            Text(
                text = text,
                color = textColor,  // ← Anima o cor do texto
                fontSize = getHeadingTextSize(),
                fontWeight = FontWeight.ExtraBold,
            )
        }
    }
}
