/*
 * Shows a like/dislike rating popup with two tappable items split by a vertical divider. RatePopUp
 * shows the Popup only while visible is true. It measures its own content box and feeds that pixel
 * height back into state in two ways: as a negative vertical offset, and, converted to dp, as the
 * divider height. Both start at zero, so the first frame is drawn unshifted with no divider until
 * the measurement recomposes the popup. Each tap reports 1 for like or 0 for dislike through
 * onRate, updates the local highlight, then calls onDismiss.
 */
package app.details.actionbuttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

/**
 * Stacks an icon over a label of at most three centered lines. When selected is true it draws
 * activeIcon, otherwise inactiveIcon, and contentDescription doubles as the visible label text.
 */
@Composable
fun RateItem(
    modifier: Modifier, activeIcon: Int, inactiveIcon: Int, contentDescription: String, selected: Boolean
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            painter = painterResource(if (selected) activeIcon else inactiveIcon),
            contentDescription = contentDescription,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = com.landevan.locpush.R.color.white)
        )
        Spacer(modifier = Modifier.height(8.dp))
        NullableTextComponent(
            text = contentDescription,
            fontSize = getSmallTextSize(),
            maxLines = 3,
            fontFamily = mediumFontFamily,
            color = colorResource(id = R.color.textColorPrimary),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * horizontalOffset is applied only when the tablet flag is off. An initialRating of 1 or 0
 * highlights like or dislike, and any other value highlights neither.
 */
@Composable
fun RatePopUp(
    modifier: Modifier = Modifier,
    visible: Boolean,
    horizontalOffset: Float,
    initialRating: Int,
    onRate: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Holds the measured content height in dp. It stays at 0.dp until the first layout pass, so
    // the divider starts with no height.
    var dividerHeight = remember { mutableStateOf(0.dp) }
    // Despite its name, this holds the content box height in pixels, used as the popup's upward
    // offset. For example, a 150 px box gives IntOffset(offsetX, -150), which lifts the popup by
    // its full height.
    var selectedIndex = remember { mutableIntStateOf(0) }
    val backgroundColor = colorResource(id = R.color.colorPrimaryVariant)
    // On tablets horizontalOffset is ignored and the popup stays at x 0. The flag is read from
    // preferences on every recomposition.
    val offsetX = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0 else horizontalOffset.toInt()
    // Sets the Row's share of the available width: 30% on tablets and 60% otherwise.
    val fillMaxWidth = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.3f else 0.6f

    if (visible) {
        Popup(
            offset = IntOffset(offsetX, -selectedIndex.intValue),
            onDismissRequest = onDismiss
        ) {
            val density = LocalDensity.current

            Box(
                modifier = modifier.onGloballyPositioned {
                    // This runs after each layout, and writing both states recomposes the popup
                    // with the new offset and divider height.
                    val newSelectedIndex = it.size.height
                    selectedIndex.intValue = newSelectedIndex
                    // Converts pixels to dp; for example, a height of 150 px at density 3.0 gives
                    // a 50.dp divider.
                    dividerHeight.value = (it.size.height / density.density).dp
                }, contentAlignment = Alignment.TopStart
            ){
                Row(
                    modifier = Modifier
                        .fillMaxWidth(fillMaxWidth)
                        .background(
                            color = colorResource(id = R.color.colorPrimaryVariant),
                            shape = RoundedCornerShape(12.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Remembered inside the Popup content, so it resets to initialRating each time
                    // visible turns true again and the popup re-enters composition.
                    val selected = remember { mutableIntStateOf(initialRating) }
                    // Order matters here: onRate receives 1 first, then the highlight changes,
                    // then the popup is dismissed.
                    val onLikeClick = { onRate(1); selected.intValue = 1; onDismiss.invoke() }
                    RateItem(
                        modifier = Modifier
                            .clickableWithRipple(cornerRadius = 100.dp, enabled = true, onClick = onLikeClick)
                            .padding(16.dp)
                            .weight(1f),
                        activeIcon = R.drawable.ic_like_active,
                        inactiveIcon = R.drawable.ic_like,
                        contentDescription = stringResource(
                            id = R.string.gen_like
                        ),
                        selected = selected.intValue == 1
                    )
                    // Spans the measured height of the whole box, including the items' 16.dp
                    // padding.
                    VerticalDivider(
                        modifier = Modifier.height(dividerHeight.value),
                        color = colorResource(id = R.color.borderColor)
                    )
                    // Mirrors the like handler but reports 0 and highlights dislike.
                    val onDislikeClick = { onRate(0); selected.intValue = 0; onDismiss.invoke() }
                    RateItem(
                        modifier = Modifier
                            .clickableWithRipple(cornerRadius = 100.dp, rippleRadius = 0.dp, enabled = true, onClick = onDislikeClick)
                            .padding(16.dp)
                            .weight(1f),
                        activeIcon = R.drawable.ic_dislike_active,
                        inactiveIcon = R.drawable.ic_dislike,
                        contentDescription = stringResource(
                            id = R.string.gen_dislike
                        ),
                        selected = selected.intValue == 0
                    )
                }
            }
        }
    }
}
