package com.lorlerex.common.ui

import androidx.viewpager2.widget.ViewPager2
import logging.AppLogger

class CarouselPageChangeListener(private val carousel: PromotionCarouselView) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Highlights only the selected page's dot and reports the item at the selected position to
     * the listener's view model. It then advances currentPosition for the next auto-slide.
     */
    override fun onPageSelected(position: Int) {
        carousel.run {
            val binding = this.binding
            for (i in 0 until itemCount) {
                slidingImageDots[i]?.isHovered = false
            }
            slidingImageDots[position]?.isHovered = true
            AppLogger.log("Carousel pos: $position")
            promotionCarouselPageListener?.run {
                // The listener must be a BaseRowsFragment, or this cast throws.
                with(this as BaseRowsFragment) {
                    selectedItem = carousel.carouselItems.getOrNull(position)
                    selectedItem?.also {
                        viewModel.setSelectedItem(it)
                    }
                }
            }
            val previousPos = carousel.currentPosition
            // With no adapter, the count falls back to position, so isLastPage is false. With 3
            // pages and position 2, the position wraps to 0.
            val isLastPage = position == (binding.viewPager.adapter?.itemCount ?: position) - 1
            carousel.currentPosition = if (isLastPage) 0 else position + 1
        }
    }
}
