/*
 * Fills one metadata panel from a Playable, choosing among four layouts by item type. Program and
 * record items go to bindProgram. ERT programs and channels, screensaver items and every other
 * type each get their own branch in bindPlayable. Every branch sets the visibility of the views it
 * uses, because the bound views keep their visibility, text and margins from the last bind.
 * showRemainingTime reads the visibility of the rating and info views, so callers set those first.
 * refresh rebinds at once when a rating view is showing, and otherwise posts the rebind to the
 * view's queue.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.formatDate
import com.lorlerex.common.extensions.formatDayMonthYear
import com.lorlerex.common.extensions.getColorFromAttr
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.setRatingText
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.MetadataViewBinding
import app.media.tasks.MediaTaskRunnable
import app.crash.TimeFormatter

/**
 * A view that presents the metadata of an item which is only to be displayed.
 */
class MetadataView(context: Context) : ConstraintLayout(context, null, 0) {

    /**
     * Lazy, so the label is only resolved the first time a series is bound.
     */
    private val txtSeries by lazy { resources.getString(R.string.ma_series) }

    private val txtMovie by lazy { resources.getString(R.string.ma_actors_movie) }

    private val binding: MetadataViewBinding

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        isFocusable = false
        isFocusableInTouchMode = false

        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.metadata_view, this)
        binding = MetadataViewBinding.bind(view)

        // The separators set here stay on these views for every later bind.
        with(binding) {
            with(txtInfo) {
                separator = context.getString(R.string.multiple_strings_text_view_separator)
            }

            txtProgramInfo.separator = " ‧ "

            // On Huawei devices the name is shown as a single scrolling (marquee) line.
            if (isHuaweiModel()) {
                txtName.apply {
                    isSingleLine = true
                    // A repeat limit of -1 keeps the marquee scrolling forever. Setting isSelected
                    // is what starts it, because a TextView only scrolls its marquee while it is
                    // selected or focused.
                    marqueeRepeatLimit = -1
                    isSelected = true
                }
            } else {
                // Other devices wrap the name onto at most two lines instead.
                txtName.maxLines = 2
            }
        }
    }

    /**
     * After the type branch, every item gets its description text. The description is shown for
     * all types except screensaver items. The scroll container's visibility is set last.
     */
    fun bindPlayable(item: Playable, showChannelLogo: Boolean) {
        with(binding) {
            when (item.type) {
                // Only this branch delegates to bindProgram. Description handling still runs after
                // it.
                ItemType.PROGRAM, ItemType.RECORD -> {
                    bindProgram(item, showChannelLogo)
                }
                ItemType.ERT_PROGRAM, ItemType.ERT_CHANNEL -> {
                    // The logo, the program date line and the channel-dependent layout all depend
                    // on showChannelLogo.
                    imgLogo.isVisible = showChannelLogo

                    txtProgramInfo.apply {
                        if (showChannelLogo) {
                            // post defers the logo task until imgLogo's message queue runs it,
                            // after this binding pass finishes.
                            val task = LogoUpdateTask(binding, this@MetadataView, item, 0)
                            imgLogo.post(task)
                            // The line is cleared before the date is appended, so repeated binds
                            // do not pile up text.
                            clearAll()
                            this.showLastPipe = false
                            appendText(item.setProgramDate(context))
                        }
                        txtChannelNumber.isVisible = false
                        isVisible = showChannelLogo
                    }

                    txtRating.isVisible = false
                    imgRating.isVisible = false
                    txtProgramRating.isVisible = false
                    txtInfo.apply {
                        clearAll()
                        isVisible = true
                    }
                    txtAvailableUntil.isVisible = false
                    txtNextProgram.isVisible = false
                    txtSeasonEpisode.isVisible = false
                    txtStatus.isVisible = false

                    imgLive.isVisible = item.isCurrent()
                    txtRemainingTime.isVisible = false
                    imgRating.isVisible = false

                    // A trailing separator is kept only when a rating icon will be appended after
                    // the info text.
                    txtInfo.showLastPipe = item.ratingIcon != null

                    txtName.apply {
                        updateLayoutParams<LayoutParams> {
                            if (!showChannelLogo) {
                                goneTopMargin =
                                    resources.getDimensionPixelSize(R.dimen.metadata_txtName_gone_margin_top_without_imgLogo)
                            }
                        }
                    }

                    // Without a logo, the info line is "start - end" followed by four spaces. With
                    // a logo it shows the duration instead, so for a programDuration of 45 the
                    // gen_minutes_android string is formatted with "45".
                    if (!showChannelLogo) {
                        val startTime = item.startTime
                        val endTime = item.endTime
                        if (startTime != null && endTime != null) {
                            val info = startTime.formatDate() +
                                    " - " +
                                    endTime.formatDate() +
                                    "    "
                            txtInfo.appendText(info)
                        }
                    } else {
                        item.programDuration?.let {
                            txtInfo.appendText(
                                resources.getString(R.string.gen_minutes_android, it.toLong().toString())
                            )
                        }
                    }

                    txtInfo.appendImage(item.ratingIcon)

                    // max falls back to 0 when there is no duration. The bar is shown only while
                    // the item is current.
                    progressBar.apply {
                        this@apply.isVisible = item.isCurrent()
                        max = item.programDuration ?: 0
                        progress = item.programProgress
                    }

                    // A blank or whitespace-only name falls back to the no_info string.
                    txtName.text = item.name.takeUnless { it.isBlank() }
                        ?: context.getString(R.string.no_info)
                }
                // Screensaver items show only the year and genres in the info line. Rating, status
                // and description stay hidden.
                ItemType.SCREENSAVER_ITEM -> {
                    with(binding) {

                        imgLogo.isVisible = true
                        val task = LogoUpdateTask(this, this@MetadataView, item, 2)
                        imgLogo.post(task)
                        txtName.apply {
                            updateLayoutParams<LayoutParams> {
                                goneTopMargin =
                                    resources.getDimensionPixelSize(R.dimen.metadata_txtName_gone_margin_top_normal)
                            }
                        }
                        txtChannelNumber.isVisible = false
                        this.imgLive.isVisible = false
                        txtNextProgram.isVisible = false
                        txtSeasonEpisode.isVisible = false
                        txtProgramInfo.isVisible = false
                        txtRemainingTime.isVisible = false
                        txtInfo.isVisible = true
                        txtProgramRating.isVisible = false
                        txtStatus.isVisible = false
                        txtAvailableUntil.isVisible = false
                        progressBar.isVisible = false
                        txtDescription.isVisible = false
                        txtInfo.clearAll()

                        item.year?.let {
                            txtInfo.appendText(it)
                        }

                        // joinToString uses ", " as its separator, so ["Drama", "Comedy"] becomes
                        // "Drama, Comedy".
                        if (item.genres?.isNotEmpty() == true) {
                            txtInfo.appendText(item.genres?.joinToString() ?: null)
                        }

                        // The info line is hidden when nothing was appended.
                        txtInfo.isVisible = txtInfo.text.isNullOrBlank().not()

                        txtRating.isVisible = false
                        imgRating.isVisible = false

                        txtInfo.showLastPipe = false

                        // The subtitle wins over the name. A blank name then falls back to
                        // no_info.
                        txtName.text = item.subtitle
                            ?: item.name.takeUnless { it.isBlank() }
                                    ?: context.getString(R.string.no_info)
                    }
                }
                else -> {
                    // Every remaining type, such as movies and series, gets the catalogue layout:
                    // type label, year, countries, genres, durations, expiry, score and rating.
                    with(binding) {
                        imgLogo.isVisible = true
                        val task = LogoUpdateTask(this, this@MetadataView, item, 1)
                        imgLogo.post(task)
                        txtName.apply {
                            updateLayoutParams<LayoutParams> {
                                goneTopMargin =
                                    resources.getDimensionPixelSize(R.dimen.metadata_txtName_gone_margin_top_normal)
                            }
                        }
                        txtChannelNumber.isVisible = false
                        this.imgLive.isVisible = false
                        txtNextProgram.isVisible = false
                        txtSeasonEpisode.isVisible = false
                        txtProgramInfo.isVisible = false
                        txtRemainingTime.isVisible = false
                        txtInfo.isVisible = true
                        txtProgramRating.isVisible = false
                        txtStatus.isVisible = false
                        txtAvailableUntil.isVisible = false
                        progressBar.isVisible = false

                        //metadata item content

                        txtInfo.clearAll()

                        // An expiration date is shown twice: as the "available until" line here,
                        // and again as a plain date in the info line further down.
                        item.expirationDate?.let {
                            txtAvailableUntil.setText(
                                resources.getString(R.string.ma_vod_available_until) + " " + it.formatDayMonthYear()
                            )
                            txtAvailableUntil.isVisible = true
                        }

                        if (item.type == ItemType.SERIES) {
                            txtInfo.appendText(txtSeries)
                        } else if (item.type == ItemType.MOVIE) {
                            txtInfo.appendText(txtMovie)
                        }

                        item.year?.let {
                            txtInfo.appendText(it)
                        }

                        item.countries?.let {
                            txtInfo.appendText(it.joinToString())
                        }

                        if (item.genres?.isNotEmpty() == true) {
                            txtInfo.appendText(item.genres?.joinToString() ?: null)
                        }

                        // The duration is shown as its toInt() value followed by the short minute
                        // suffix.
                        item.duration?.let {
                            txtInfo.appendText(
                                it.toInt()
                                    .toString() + resources.getString(R.string.time_min_short)
                            )
                        }

                        item.formattedDuration?.let {
                            txtInfo.appendText(it)
                        }

                        item.expirationDate?.let {
                            txtInfo.appendText(it.formatDayMonthYear())
                        }

                        // The score is appended as the value followed by a star, for example "4.5
                        // ★".
                        item.averageScore?.let {
                            txtInfo.appendText("$it ★")
                        }

                        txtInfo.isVisible = txtInfo.text.isNullOrBlank().not()

                        // The rating text is shown only when ratingName has non-whitespace
                        // content. The rating image depends only on ratingIcon.
                        val shouldBeShown =
                            item.ratingName.isNullOrBlank()
                                .not()
                        txtRating.isVisible = shouldBeShown
                        imgRating.isVisible = if (item.ratingIcon != null) true else false
                        txtRating.setRatingText(item.ratingName)

                        // Set before appendImage, so the separator appears only when a rating text
                        // or icon follows the info.
                        txtInfo.showLastPipe = txtRating.isVisible || item.ratingIcon != null

                        txtInfo.appendImage(item.ratingIcon)
                        // Remaining time needs a bookmark and is skipped for seasons and series.
                        // It runs after the rating views are set, which its separator check relies
                        // on.
                        item.bookmarkPosition?.let {
                            if (item.type != ItemType.SEASON && item.type != ItemType.SERIES) {
                                showRemainingTime(item)
                            }
                        }

                        txtName.text = item.subtitle
                            ?: item.name.takeUnless { it.isBlank() }
                                    ?: context.getString(R.string.no_info)
                    }
                }
            }

            // Set the description here
            txtDescription.text = item.description
            // Scoped to the screensaver type only, so this overrides the value the screensaver
            // branch set.
            txtDescription.isVisible = item.type != ItemType.SCREENSAVER_ITEM

            // Kept invisible (not gone) on Huawei devices
            scrollContainer.visibility = if (isHuaweiModel()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Lays out a broadcast program or recording: channel logo and number, date line, rating,
     * season and episode, and then either a next-program line or a status or remaining-time line.
     * Records always end with the "recorded" status.
     */
    fun bindProgram(item: Playable, showChannelLogo: Boolean) {
        val channel = item.channel
        with(binding) {
            imgLogo.apply {
                isVisible = true
                val task = MediaTaskRunnable(binding, this@MetadataView, 10, channel)
                imgLogo.post(task)
            }

            txtName.apply {
                updateLayoutParams<LayoutParams> {
                    goneTopMargin =
                        resources.getDimensionPixelSize(R.dimen.metadata_txtName_gone_margin_top_normal)
                }
            }
            progressBar.isVisible = false
            imgLive.isVisible = false
            txtProgramInfo.isVisible = true

            // Cleared first so the date appended below replaces the previous bind's text.
            txtProgramInfo.clearAll()

            txtRating.isVisible = false
            imgRating.isVisible = false
            // Shown here and then overridden by the ratingName check below.
            txtProgramRating.isVisible = true
            txtInfo.isVisible = false
            txtAvailableUntil.isVisible = false

            txtRemainingTime.isVisible = false //remaining time

            // Keyed on ratingId, while the rating text itself is keyed on ratingName.
            txtProgramInfo.showLastPipe = item.ratingId != null
            txtProgramInfo.appendText(item.setProgramDate(context))

            val isVisible = item.ratingName.isNullOrBlank().not()

            txtProgramRating.isVisible = isVisible
            txtProgramRating.setRatingText(item.ratingName)

            // A null or blank channel number hides the number view.
            val channelNumber = channel?.number
            txtChannelNumber.apply {
                text = channelNumber
                this.isVisible = !channelNumber.isNullOrBlank()
            }

            // A pair (2, 5) produces the gen_season string, then " 2 - ", then the gen_episode
            // string, then " 5".
            item.playbillSeriesSeasonAndNumber.also { playbillSeriesSeasonAndNumber ->
                if (playbillSeriesSeasonAndNumber != null) {
                    txtSeasonEpisode.isVisible = true
                    txtSeasonEpisode.text =
                        context.getString(R.string.gen_season) + " " + playbillSeriesSeasonAndNumber.first + " - " + context.getString(
                            R.string.gen_episode
                        ) + " " + playbillSeriesSeasonAndNumber.second
                } else {
                    txtSeasonEpisode.isVisible = false
                }
            }


            val nextProgram = item.nextProgram

            // The next-program line is shown only when a next program exists, the current one has
            // not ended and no channel logo is requested.
            if (nextProgram != null && !item.hasEnded() && !showChannelLogo) {
                txtStatus.isVisible = false

                val firstString = resources.getString(R.string.gen_next_at)

                val nextProgramFinalTextSpan = SpannableString(
                    "$firstString ${item.nextProgram?.startTime?.let { it.formatDate() }} - ${item.nextProgram?.endTime?.let { it.formatDate() }} ${item.nextProgram?.name}"
                )

                // The span runs from 0 to the label's length, so only the leading gen_next_at
                // label takes the accent color. A 7-character label tints characters 0 to 6.
                val fromColor = context.getColorFromAttr(com.landevan.locpush.R.attr.colorAccent)
                val to = firstString.length
                nextProgramFinalTextSpan.setSpan(
                    ForegroundColorSpan(fromColor),
                    0,
                    to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                txtNextProgram.apply {
                    text = nextProgramFinalTextSpan
                    visibility = View.VISIBLE
                }
            } else {
                txtNextProgram.isVisible = false

                // Without a bookmark but with a known end time, the status shows only once the
                // program has ended. Every other case, including a missing end time, shows
                // remaining time, with a missing bookmark counted as 0.
                if (item.bookmarkPosition == null && item.endTime != null) {
                    txtStatus.isVisible = item.hasEnded()
                } else {
                    txtStatus.isVisible = false
                    showRemainingTime(item)
                }
            }

            // Records are always labelled as recorded.
            if (item.type == ItemType.RECORD) {
                txtStatus.apply {
                    text = context.getString(R.string.ma_recorded)
                    visibility = View.VISIBLE
                }
            }

            // Set last, with the same blank-name fallback as the other branches.
            txtName.text = item.name.takeUnless { it.isBlank() }
                ?: context.getString(R.string.no_info)
        }
    }

    /**
     * Prefers the bookmark percentage over the duration and position values. It also shows the
     * separator when any rating or info view is not GONE, so those views must be set before the
     * call.
     */
    fun showRemainingTime(item: Playable) {
        with(binding) {
            // Shows the unwatched share: a bookmarkPercentage of 30 gives "70", and the % sign is
            // appended afterwards.
            if (item.bookmarkPercentage != null) {
                val percentage =
                    resources.getString(
                        R.string.bookmark_remaining_singular_android,
                        (100 - (item.bookmarkPercentage ?: 0)).toString()
                    ) +
                            "%"
                txtRemainingTime.text = percentage
            } else {
                // A missing duration or position counts as 0. The difference gives the plural
                // count through normalizeMinutes and the displayed text through formatDuration.
                val duration = item.duration?.toLong() ?: 0L
                val bookmarkPosition = item.bookmarkPosition ?: 0L
                val diff = duration - bookmarkPosition
                val min = TimeFormatter.normalizeMinutes(diff)
                val time = TimeFormatter.formatDuration(context, diff)
                txtRemainingTime.text =
                    context.resources.getQuantityString(R.plurals.remaining_time, min, time)
            }

            // INVISIBLE views count as present here, because only GONE hides the separator.
            remainingTimeSeparator.isVisible =
                txtRating.visibility != View.GONE || imgRating.visibility != View.GONE || txtInfo.visibility != View.GONE
            txtRemainingTime.isVisible = true
        }
    }

    /**
     * A null item does nothing. If any rating view is visible the item is rebound at once.
     * Otherwise post runs bindPlayable after the current message on this view's queue.
     */
    fun refresh(item: Playable?, showChannelLogo: Boolean) {
        with(binding) {
            item?.let {
                if (txtRating.isVisible || txtProgramRating.isVisible || imgRating.isVisible) {
                    bindPlayable(it, showChannelLogo)
                } else {
                    post {
                        bindPlayable(it, showChannelLogo)
                    }
                }
            }
        }
    }
}
