/*
 * Draws the front face of a vertical carousel card. It shows the playable's portrait image,
 * cropped and rounded, covers it with a black vertical gradient, and lays the item info on top at
 * the lower left. Because it is an extension on AnimatedVisibilityScope, it can only be called
 * inside AnimatedVisibility content. The shared request builder is changed on every composition
 * before it is built.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp


import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.CarouselComposables

import cy.com.cyta.cytavisiongo.R
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * playable may be null, and then both the image data and the content description are null.
 */
class CarouselItemVerticalFrontFace(
	val imageRequest: ImageRequest.Builder,
	val playable: Playable?,
	val modifier: Modifier,
	val onClick: () -> Unit
) {
	@Composable
	fun AnimatedVisibilityScope.invoke() {
		// Bottom-start alignment places the info overlay in the lower left corner. focusable lets
		// the card take focus.
		Box(modifier = Modifier.fillMaxSize().focusable(), contentAlignment = Alignment.BottomStart) {

			// The shared request builder is pointed at the portrait picture before it is built.
			imageRequest.data(playable?.portraitPicture)
			AsyncImage(
				model = imageRequest.build(),
				contentDescription = playable?.name,
				modifier = modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
				contentScale = ContentScale.Crop
			)

			// matchParentSize makes the gradient cover the image without changing the Box's own
			// size.
			CarouselComposables.verticalGradientBox(
				modifier = Modifier.matchParentSize(),
				0f,
				1f,
				colorFireworks = colorResource(id = R.color.black)
			)
			// Kind 0 only casts its receiver, so clearAndSetSemantics drops the children's
			// semantics and adds none. remember keeps a single instance across recompositions.
			@Suppress("UNCHECKED_CAST")
			val clearAndSet = remember { CarouselCallbacks(0) as SemanticsPropertyReceiver.() -> Unit }
			// The info panel gets 8 dp of vertical padding and 8 dp of end padding, and it
			// forwards onClick.
			CarouselComposables.centerItemInfoAnimatedVisibility(
				modifier = Modifier.clearAndSetSemantics(
					clearAndSet
				).padding(
					vertical = 8.dp).padding(
					end = 8.dp), item = playable,
				alpha = 1f,
				onClick = onClick
			)

		}
	}
}
