/*
 * Draws one page of a pager carousel whose page count can be larger than the item list. It maps
 * the page index onto an item, draws that item with the pager's graphics layer and rounded
 * corners, and puts a gradient over every page that is not current. An empty list draws nothing.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp


import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.CarouselComposables
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

class CarouselVerticalItemPagerHuawei(
	val items: List<Playable>,
	val pagerState: PagerState,
	val itemContent: (Playable) -> Unit
) {
	@Composable
	fun PagerScope.invoke(indexInCarousel: Int) {
		if(items.isNotEmpty()) {
			// For example, with 3 items, page 7 shows items[7 % 3], which is items[1].
			val realItem =
				items[indexInCarousel % items.size] //handling the carousel case when the list items are fewer than the carousel items

			// The lambda reads currentPage only when it is called, so the callee always sees the
			// pager's current state.
			val isCurrentItem: () -> Boolean = {
				pagerState.currentPage == indexInCarousel
			}
			Box(contentAlignment = Alignment.TopStart) {
				VerticalItemPagerComposables.carouselItemVerticalHuawei(
					realItem,
					isCurrentItem,
					null,
					itemContent,
					CarouselComposables.withPageGraphicsLayer(
						Modifier.fillMaxWidth(),
						indexInCarousel,
						pagerState
					).clip(RoundedCornerShape(8.dp))
				)
				// This check runs during composition, so the dimming gradient moves as soon as a
				// recomposition brings in a new currentPage.
				if (!isCurrentItem()) {
					CarouselComposables.verticalGradientBox(modifier = Modifier.matchParentSize())
				}
			}
		}
	}
}
