/*
 * A card that draws a playable's image, type label and, optionally, a time label. On Huawei
 * devices it also shows bookmark progress as a bar plus a season and episode caption or the time
 * remaining. onViewInflated binds the views, may apply fixed size resources, and then calls
 * bindPlayable for an item set earlier. A channel gets its logo, scaled to fit the view; every
 * other type gets its thumbnail.
 */
package com.lorlerex.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.crash.TimeFormatter
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.databinding.TvItemCardBinding
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.loadChannelImage
import com.lorlerex.common.extensions.loadPlayableImage
import cy.com.cyta.cytavisiongo.R

class TvCardView(
    private val context: Context,
   attrs: AttributeSet? = null,
   private val widthRes: Int? = null,
   private val heightRes: Int? = null,
   private val showTimeLabel: Boolean = false
) : BasePlayableCardView(context, attrs, R.layout.tv_item_card, false) {

   /**
    * Used for XML inflation: no size override, and the time label stays off.
    */
   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, null, null, false)

   private var _viewBinding: TvItemCardBinding? = null
   /**
    * Throws until onViewInflated has bound the layout.
    */
   private val viewBinding get() = _viewBinding!!
   var current=false
   var showSeasonEpisodeNumberIndicator=false
   /**
    * Both flags start true for every instance, whatever their declared defaults.
    */
   init {
       showSeasonEpisodeNumberIndicator=true
       current=true
       this.setCardBackgroundColor(Color.TRANSPARENT)
   }
    override fun onViewInflated(view: View) {
       _viewBinding = TvItemCardBinding.bind(view)

        // The size override applies only when both resources are given, and the cast requires the
        // root to sit in a FrameLayout.
        if(widthRes != null && heightRes != null) {
            viewBinding.root.layoutParams = (viewBinding.root.layoutParams as FrameLayout.LayoutParams).apply {
                width = resources.getDimensionPixelSize(widthRes)
                height = resources.getDimensionPixelSize(heightRes)
            }
        }

        // Redraws an item assigned before inflation finished.
        playableItem?.let { bindPlayable(it) }
    }

    @SuppressLint("StringFormatMatches")
    override fun bindPlayable(playable: Playable) = viewBinding.run {
        if(showTimeLabel) playable.setupTimeLabelText(timeLabel)

        playable.setupTypeLabelText(mediaTypeTxt)

        // The group is hidden when there is no bookmark or the device is not Huawei, so the
        // progress views below are filled only when they will be visible.
        grpBookmark.visibility =
            if (playable.bookmarkPosition != null && isHuaweiManufacturer()) View.VISIBLE else View.GONE

        if( isHuaweiManufacturer()){
            playable.bookmarkPosition?.let { bookmarkPosition ->
                playable.duration?.let { duration ->
                    val progress = bookmarkPosition.toFloat() / duration

                    // Both bookmark and duration must be non-null. For example, a bookmark of 300
                    // in a duration of 1200 gives a progress of 0.25.
                    val type=playable.type
                    progressText?.let {

                        // Series and episodes show season and episode numbers, taken from
                        // targetEpisode or, when that is null, from the playable itself. Other
                        // types show the remaining time instead.
                        it.text = if (type == ItemType.SERIES || type == ItemType.EPISODE) {
                            val episode=playable.targetEpisode?:playable
                            context.getString(R.string.gen_season_episode_android,
                                episode.seasonNumber,
                                episode.episodeNumber
                            )
                        } else
                        {
                            // With the example numbers this is 1200 minus 300, which is 900, in
                            // the duration's own unit.
                            TimeFormatter.formatDuration(context, (duration - duration * progress).toLong())
                        }

                    }
                    // The fraction becomes a whole percent, so 0.25 gives 25.
                    progressBar?.progress = (progress * 100).toInt()

                }
            }
        }

        // Only CHANNEL uses the logo with FIT_CENTER. Every other branch, including else, loads
        // the thumbnail.
        when (playable.type) {
            ItemType.CHANNEL -> {
                imgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
                imgPoster.loadChannelImage(playable.logo, crossfade = true)
            }
            ItemType.PROGRAM -> loadProgramThumbnail(playable)
            ItemType.ERT_PROGRAM -> loadProgramThumbnail(playable)
            ItemType.ERT_CHANNEL -> loadProgramThumbnail(playable)
            ItemType.MOVIE -> loadMovieThumbnail(playable)
            ItemType.SERIES -> loadMovieThumbnail(playable)
            ItemType.SEASON -> loadMovieThumbnail(playable)
            ItemType.EPISODE -> loadMovieThumbnail(playable)
            ItemType.RECORD -> loadProgramThumbnail(playable)
            ItemType.SCREENSAVER_ITEM -> loadMovieThumbnail(playable)
            else -> loadMovieThumbnail(playable)
        }
    }

    /**
     * Does the same as loadMovieThumbnail, so the type branches above differ only in which helper
     * they name.
     */
    fun loadProgramThumbnail(playable: Playable) {
        viewBinding.imgPoster.loadPlayableImage(playable.thumbnail)
    }


    fun loadMovieThumbnail(playable: Playable) {
        viewBinding.imgPoster.loadPlayableImage(playable.thumbnail)
    }
}
