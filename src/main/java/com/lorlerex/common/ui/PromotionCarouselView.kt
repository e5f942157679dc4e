/*
 * Runs a promotion carousel of Playables: a ViewPager2 with a row of dot indicators, advanced on a
 * main-thread handler. Setting carouselItems copies the items into the list the adapter shares,
 * attaches a PlayableAdapter on first use, rebuilds the dots and starts the auto-slide.
 * CarouselPageChangeListener then moves the highlighted dot and currentPosition on each page
 * change. onCarouselKey moves between pages with wrap-around, and resetCarousel cancels pending
 * slides, empties the list and detaches the adapter and callback.
 */
package com.lorlerex.common.ui

import adapters.PlayableAdapter
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cy.com.cyta.cytavisiongo.databinding.TvPromotionCarouselBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.replaceDelayedCallback
import cy.com.cyta.cytavisiongo.R
import app.crash.FocusAware
import interfaces.PromotionCarouselPageListener

class PromotionCarouselView(private val context: Context) : ConstraintLayout(context, null, 0),
    FocusAware {
    /**
     * Tied to the main looper, so scheduled slides run on the UI thread. Passing null to
     * removeCallbacksAndMessages cancels everything it holds.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val autoSlideRunnable = DeferredActionRunnable(this, 1)

    lateinit var slidingImageDots: Array<ImageView?>
    internal val binding: TvPromotionCarouselBinding = LayoutInflater.from(context)
        .inflate(R.layout.tv_promotion_carousel, this)
        .let(TvPromotionCarouselBinding::bind)

    private val pageChangeCallback = CarouselPageChangeListener(this)
    var itemCount = 0
    var currentPosition = 0
        set(value) {
            if (value != field) {
                field = value
            }
        }


    var promotionCarouselPageListener: PromotionCarouselPageListener? = null
    /**
     * The setter copies into the existing list, so the adapter created on the first set shares
     * that list. The passed list itself is not kept.
     */
    var carouselItems = mutableListOf<Playable>()
        set(value) {
            // The copy comes first because value may be this same list. Clearing field would
            // otherwise empty value before addAll.
            val newItems = value.toList()
            field.clear()
            field.addAll(newItems)

            // The first set, or the first after resetCarousel, creates the adapter over
            // carouselItems and starts sliding. Later sets drop every pending handler message and
            // refresh the existing adapter.
            if (binding.viewPager.adapter == null) {
                PlayableAdapter()
                    .apply {
                        items = carouselItems
                        binding.viewPager.adapter = this
                    }
                startAutoSlide()
            } else {
                handler.removeCallbacksAndMessages(null)
                // The adapter shares this list, so it is told that its items changed.
                binding.viewPager.adapter?.notifyDataSetChanged()
            }

            val numDots = value.size

            // Unregistering first keeps the callback registered once, however many times the items
            // are set.
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

            itemCount = numDots

            slidingImageDots = arrayOfNulls(numDots)

            binding.dotsContainer.run {
                this.removeAllViews()

                // Creates one dot per item, each added to dotsContainer with horizontal margins.
                // CarouselPageChangeListener indexes this array by page position.
                val dots = Array<ImageView?>(numDots) { _ ->
                    ImageView(this@PromotionCarouselView.context).apply {
                        val drawable =
                            ContextCompat.getDrawable(
                                this@PromotionCarouselView.context,
                                R.drawable.carousel_dot
                            )

                        setImageDrawable(drawable)
                        val params = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            isFocusable = true

                            setMargins(
                                this@PromotionCarouselView.resources.getDimensionPixelSize(R.dimen.carousel_dot_margin_horizontal),
                                0,
                                this@PromotionCarouselView.resources.getDimensionPixelSize(R.dimen.carousel_dot_margin_horizontal),
                                0
                            )
                        }
                        addView(this, params)
                    }
                }

                slidingImageDots = dots
            }


            // Restarts sliding from currentPosition only when there are items to show.
            if (binding.viewPager.adapter != null && field.isNotEmpty()) {
                startAutoSlide()
            }
        }

    private val list: List<Playable>
        get() = carouselItems

    /** A focused carousel is drawn selected. */
    override fun setCurrentlyFocused(focused: Boolean) {
        isSelected = focused
    }

    init {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.carousel_width),
            resources.getDimensionPixelSize(R.dimen.carousel_height)
        )
        clipChildren = false
        setOnKeyListener(GridKeyListener(this, 1))

        setBackgroundColor(Color.TRANSPARENT)

    }

    /**
     * Shows [currentPosition] and schedules the next auto-slide.
     */
    fun startAutoSlide() {
        // When the page changes, onPageSelected sets currentPosition to the following page,
        // wrapping to 0 after the last one.
        binding.viewPager.currentItem = currentPosition
        handler.replaceDelayedCallback(autoSlideRunnable, 5000L)
    }

    fun resetCarousel() {
        // Pending slides are cancelled before the list is emptied and the adapter removed. With
        // the adapter null, the next carouselItems set builds a fresh one.
        handler.removeCallbacksAndMessages(null)
        currentPosition = 0
        carouselItems.clear()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
    }

    companion object {
        /**
         * Handles the carousel's own key events.
         */
        @JvmStatic
        fun PromotionCarouselView.onCarouselKey(
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Only key-down is handled. ENTER is consumed with no action, and every other key or
            // action returns false.
            if (event.action == KeyEvent.ACTION_DOWN) {

                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val itemCount = this.list.size
                    val binding = binding


                    // With 3 items, left from 0 goes to 2, right from 2 goes to 0, and right from
                    // 1 goes to 2.
                    val nextPosition = when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            if (binding.viewPager.currentItem == 0) itemCount - 1 else binding.viewPager.currentItem - 1
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            if (binding.viewPager.currentItem == itemCount - 1) 0 else binding.viewPager.currentItem + 1
                        }

                        else -> binding.viewPager.currentItem
                    }
                    // startAutoSlide then shows the new page and schedules the next slide 5000 ms
                    // later.
                    currentPosition = nextPosition
                    startAutoSlide()

                    return true
                }
            }

            return false
        }
    }
}
