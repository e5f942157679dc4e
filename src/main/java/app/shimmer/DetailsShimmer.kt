/*
 * Draws grey placeholder shapes for a details screen while its real content loads, using Jetpack
 * Compose and the imported shimmerEffect modifier. Each placeholder sizes and rounds a Row, then
 * applies shimmerEffect last so the effect is clipped to that shape. The card and image entry
 * points pick their mobile or tablet content functions, which are declared elsewhere. The
 * functions share no state and can be called in any order.
 */
package app.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.extensions.shimmerEffect

import cy.com.cyta.cytavisiongo.R

@Composable
fun DescriptionShimmer(){
    for (i in 0..2) {
        // Padding comes before fillMaxWidth and height, so each bar is drawn 12dp tall and spans
        // the width left after the 16dp side insets; clip precedes shimmerEffect, which keeps the
        // effect inside the 12dp corners.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(12.dp))
                .shimmerEffect(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AsyncImage(
                "",
                stringResource(id = R.string.gen_channel_logo),
                Modifier.padding(16.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun DetailsShimmerCardMobile(playable: Playable) {

        // The colorPrimary background modifier and the card's containerColor are set to the same
        // resource, so the card's own surface does not show as a second shade.
        Card(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.colorPrimary)),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.colorPrimary)
            )
        ) {
            // DetailsShimmerCardMobileContent(playable) returns a value that is called with the
            // Card's content scope as its argument, so the mobile layout is emitted inside this
            // card.
            DetailsShimmerCardMobileContent(playable)(this)
    }



}

@Composable
fun DetailsShimmerCardTablet(playable: Playable) {

    Card(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorPrimary)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.colorPrimary)
        )
    ) {
        // Builds the tablet content the same way as the mobile card, passing the Card's content
        // scope to the value returned for playable.
        DetailsShimmerCardTabletContent(playable)(this)
    }

}

@Composable
fun FlowButtonShimmer(){
    // The full-width row uses SpaceEvenly to spread the two squares. Each square takes 70dp plus
    // 16dp of padding on every side, so it occupies 102dp by 102dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ){
        for (i in 0..1) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .width(70.dp)
                    .height(70.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .shimmerEffect(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    "",
                    stringResource(id = R.string.gen_channel_logo),
                    Modifier
                        .padding(16.dp)
                        .height(70.dp)
                        .width(70.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun ImageShimmerMobile(
    isDetail : Boolean,
    numberOfColumns: Int
) {

    // isDetail switches all three values together. With isDetail = true and numberOfColumns = 3
    // the content gets 3 images, 2dp padding and 12dp corners; with false it gets 1 image, no
    // padding and square corners, whatever numberOfColumns is.
    val containerPadding = if (isDetail) 2.dp else 0.dp
    val numberOfImages = if (isDetail) numberOfColumns else 1
    val containerShape = RoundedCornerShape(if (isDetail) 12.dp else 0.dp)


    BoxWithConstraints(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .clip(containerShape)
    ) {
        // The content runs inside BoxWithConstraints, so it is placed within the box's incoming
        // constraints and is clipped to containerShape.
        ImageShimmerMobileContent(
            isDetail, numberOfColumns, numberOfImages, containerPadding, containerShape)
    }

}

@Composable
fun ImageShimmerTablet(
    isDetail : Boolean,
    numberOfColumns: Int
) {

    // Uses the same derivation as the mobile version, so the same inputs give the same padding,
    // image count and shape.
    val containerPadding = if (isDetail) 2.dp else 0.dp
    val numberOfImages = if (isDetail) numberOfColumns else 1
    val containerShape = RoundedCornerShape(if (isDetail) 12.dp else 0.dp)


    BoxWithConstraints(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .clip(containerShape)
    ) {
        ImageShimmerTabletContent(
            isDetail,numberOfColumns,numberOfImages,containerPadding,containerShape)
    }

}

@Composable
fun TabsShimmer(){
    // fillMaxWidth(0.25f) applies after the padding, so on a 400dp-wide parent the tab is (400 −
    // 32) × 0.25 = 92dp wide and 32dp tall.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth(0.25f)
            .height(32.dp)
            .clip(RoundedCornerShape(12.dp))
            .shimmerEffect(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            "",
            stringResource(id = R.string.gen_channel_logo),
            Modifier.padding(16.dp),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun TabsShimmerTablet(){
    // Identical to TabsShimmer except for the 52dp side padding. On an 800dp parent that gives
    // (800 − 104) × 0.25 = 174dp.
    Row(
        modifier = Modifier
            .padding(horizontal = 52.dp, vertical = 16.dp)
            .fillMaxWidth(0.25f)
            .height(32.dp)
            .clip(RoundedCornerShape(12.dp))
            .shimmerEffect(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            "",
            stringResource(id = R.string.gen_channel_logo),
            Modifier.padding(16.dp),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun WideButtonShimmer(modifier: Modifier){
    // The caller's modifier is applied first, so any padding it carries insets the 60dp-tall
    // full-width bar instead of being drawn over by the shimmer.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(12.dp))
            .shimmerEffect(),
        horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            "",
            stringResource(id = R.string.gen_channel_logo),
            Modifier.padding(16.dp),
            contentScale = ContentScale.Crop
        )
    }
}
