/*
 * Draws animated skeleton placeholders for a TV guide layout. AnimatedShimmer builds one moving
 * diagonal gradient brush and passes it to a drawing function chosen by layout type: a square
 * channel tile, a program row, or a strip of day pills. EntireScreenShimmer and ScheduleShimmer
 * stack many AnimatedShimmer calls into full-screen layouts. Each call creates its own infinite
 * transition, so no animation state is shared between instances.
 */
@file:JvmName("AnimatedShimmerKt")

package com.lorlerex.tvguide.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import cy.com.cyta.cytavisiongo.R

@Composable
fun AnimatedShimmer(
    type: AnimatedLayoutType,
    modifier: Modifier = Modifier
) {
    // The two outer stops are the same dim colour and the accent sits in the middle, so the
    // gradient reads dim, then bright, then dim.
    val shimmerColors = listOf(
        colorResource(R.color.colorSecondaryVariant).copy(alpha = 0.6f),
        colorResource(R.color.colorAccent).copy(alpha = 0.3f),
        colorResource(R.color.colorSecondaryVariant).copy(alpha = 0.6f),
    )

    val transition = rememberInfiniteTransition(label = "Transition")
    // The value climbs from 0 to 1000 in 1000 ms with FastOutSlowIn easing, and Reverse plays it
    // back down, so one full sweep takes 2 seconds. Reading .value below recomposes this function
    // on every frame.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Animation"
    )

    // The gradient runs from the top-left corner to (v, v), with the three colours spread evenly
    // along it. At v = 500 the bright middle stop lands at about (250, 250) px, so the highlight
    // slides diagonally as v changes.
    val brush = Brush.linearGradient(
        shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )

    when (type) {
        AnimatedLayoutType.CHANNEL -> {
            // Channel tiles are square, with each side 1.2 times the configured channel size.
            val channelSize = dimensionResource(R.dimen.tv_guide_channel_size) * 1.2f
            ShimmerChannelCardItem(
                brush,
                DpSize(channelSize, channelSize),
                Modifier
            )
        }

        AnimatedLayoutType.PROGRAM -> {
            // Program rows get 4 dp of vertical padding and 8 dp rounded corners on top of the
            // caller's modifier. Their height comes from the card-height resource.
            ShimmerProgramCardItem(
                brush,
                dimensionResource(R.dimen.tv_guide_card_height),
                modifier = modifier.padding(vertical = 4.dp).clip(RoundedCornerShape(8.dp))
            )
        }

        AnimatedLayoutType.DAYS -> {
            DaysShimmerItem(brush)
        }
    }
}

@Composable
fun DaysShimmer() {
    AnimatedShimmer(type = AnimatedLayoutType.DAYS)
}

@Composable
fun DaysShimmerItem(brush: Brush) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(0.dp))
            .height(40.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.colorPrimary)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Eight pills, each 80 dp wide with 8 dp of padding on each side, need 8 × 96 = 768 dp of
        // row width.
        for (i in 0..7) {
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .height(height = 20.dp)
                    .width(width = 80.dp)
                    .background(brush = brush)
            )
        }
    }
}

@Composable
fun EntireScreenShimmer(
    modifier: Modifier
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // The header row holds eight channel tiles. The program rows are stacked in the Column
            // below it.
            for (i in 0..7) {
                com.lorlerex.tvguide.ui.AnimatedShimmer(
                    type = AnimatedLayoutType.CHANNEL,
                    modifier
                )
            }
        }
        Column(
            modifier
                .fillMaxSize()
                .padding(0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each of the twelve rows gets 10 dp of top padding, which comes before the 4 dp of
            // vertical padding that AnimatedShimmer adds for PROGRAM rows.
            for (i in 0..11)
                com.lorlerex.tvguide.ui.AnimatedShimmer(
                    type = AnimatedLayoutType.PROGRAM,
                    Modifier.padding(top = 10.dp)
                )
        }
    }
}

@Composable
fun ScheduleShimmer(
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same modifier is applied to the outer Column and to each of the eight rows, so
        // anything in it, such as padding, takes effect at both levels.
        for (i in 0..7)
            com.lorlerex.tvguide.ui.AnimatedShimmer(
                type = AnimatedLayoutType.PROGRAM,
                modifier
            )
    }
}

@Composable
fun ShimmerChannelCardItem(
    brush: Brush,
    size: DpSize,
    modifier: Modifier
) {
    // Padding comes before clip and background, so the 2 dp margin stays unpainted. The painted
    // area is exactly size, and the tile's outer footprint is size plus 4 dp on each axis.
    Spacer(
        modifier = modifier
            .padding(2.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(brush)
            .size(size)
    )
}

@Composable
fun ShimmerProgramCardItem(
    brush: Brush,
    height: Dp,
    isTablet: Boolean = booleanResource(R.bool.isTablet),
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(0.dp))
            .height(height)
            .fillMaxWidth()
            .background(colorResource(R.color.colorSecondary)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            val placeholder = createRef()
            // Placeholder bar; wider share of the row on phones than on tablets
            Spacer(
                modifier = Modifier
                    .constrainAs(placeholder) {
                        // Linking both top and bottom to the parent centres the bar vertically.
                        // Its height is half the row, so an 80 dp card gets a 40 dp bar.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth(if (isTablet) 0.4f else 0.7f)
                    .height(height / 2)
                    .background(brush)
            )
        }
    }
}
