/*
 * A program card that shows a channel logo, a time range, a name, a season and episode subtitle, a
 * rating icon and a subscription lock, on a layout chosen by the caller. onViewInflated binds the
 * inflated layout and renders any playableItem already set. Calling bindPlayable before inflation
 * throws, because the binding getter requires it.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cy.com.cyta.cytavisiongo.databinding.TvItemProgramPlayablePortraitCardBinding
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.applyGuestLockStyle
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.loadChannelImage
import cy.com.cyta.cytavisiongo.R

class TvProgramCardView(
    context: Context, attrs: AttributeSet?, @LayoutRes layoutRes: Int
) : MarkableCardView(context, attrs, layoutRes) {

    private var _binding: TvItemProgramPlayablePortraitCardBinding? = null
    /**
     * Throws NullPointerException if read before onViewInflated has run.
     */
    private val binding get() = _binding!!

    override fun onViewInflated(view: View) {
        _binding = TvItemProgramPlayablePortraitCardBinding.bind(view)
        playableItem?.let(::bindPlayable)
    }

    override fun bindPlayable(playable: Playable) = with(binding) {
        val startTime = playable.startTime?.formatDate()
        val endTime = playable.endTime?.formatDate()
        // A missing time shows as the text null, for example "<start> - null" when endTime is
        // absent.
        val timeText = "$startTime - $endTime"
        val ratingIcon = playable.ratingIcon

        imgChannelLogo.loadChannelImage(playable.channel?.logo, crossfade = true)
        tvTime.text = timeText
        tvName.text = playable.name
        
        val subtitle = tvSubtitle
        // Segments from an earlier bind are cleared first so they do not pile up.
        subtitle.clearAll()
        // The trailing separator is shown only when a rating icon follows the text.
        subtitle.showLastPipe = ratingIcon != null
        subtitle.separator = " 🟨 "
        subtitle.hasUnicodeCharacterSeparator = true

        // Season/Episode text
        var seasonEpisodeText: String? = null
        // Season 2 with episode 5 uses gen_season_episode_android with both numbers. Season 2
        // alone gives gen_season followed by "2". An episode alone uses gen_episode_android, and
        // with neither number no text is appended.
        if (playable.seasonNumber != null) {
            val season = playable.seasonNumber!!
            val episode = playable.episodeNumber
            if (episode != null) {
                seasonEpisodeText = resources.getString(R.string.gen_season_episode_android, season, episode)
            } else {
                seasonEpisodeText = resources.getString(R.string.gen_season) + season
            }
        }
        
        if (seasonEpisodeText == null && playable.episodeNumber != null) {
            seasonEpisodeText = resources.getString(R.string.gen_episode_android, playable.episodeNumber!!)
        }
        
        if (seasonEpisodeText != null) {
            subtitle.appendText(seasonEpisodeText)
        }
        
        // Rating icon
        val imgRating = binding.imgRating
        if (ratingIcon != null) {
            imgRating.setImageResource(ratingIcon)
        }
        // The icon is hidden when there is no rating, so an earlier icon is not left visible.
        imgRating.isGone = ratingIcon == null

        // imgSubscription is null in layout variants that lack the view, so both calls are skipped
        // there.
        binding.imgSubscription?.applyGuestLockStyle()

        // The lock shows only when isHuaweiManufacturer() is true and isSubscribed is exactly
        // false. A null channel or null isSubscribed hides it.
        binding.imgSubscription?.isVisible = isHuaweiManufacturer()
                && playable.channel != null
                && playable.channel!!.isSubscribed == false
    }
}
