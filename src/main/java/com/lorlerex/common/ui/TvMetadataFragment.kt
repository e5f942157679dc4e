/*
 * Shows metadata, a background poster and a delayed trailer for whatever playable is selected in a
 * PlayableViewModel shared with the parent fragment. onCreateView checks that the required child
 * views exist, builds the binding and follows ad location changes. onViewCreated reads the "mode"
 * argument, adjusts the layout for modes 1 and 2, then subscribes to selection and focus. Each
 * selection passes through bindPlayable, which stops current playback, fades back to the poster
 * and schedules the trailer on mainHandler. Each focus change restarts a 10-second timer that
 * clears the selection, and onStop drops every pending handler callback.
 */
package com.lorlerex.common.ui

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlayerVars
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.repositories.VideoRepository
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataNewBinding
import app.prefs.PrefsHelper

class TvMetadataFragment : BaseFragment() {

    lateinit var videoRepository: VideoRepository

    /**
     * Runs for every selected value. A null playable changes nothing, so the previous content
     * stays. It needs a non-null binding, which holds while the viewLifecycleOwner observer is
     * active.
     */
    fun bindPlayable(playable: Playable?) {
        val binding = binding!!
        if (playable != null) {
            // Mode 2 always uses small text, and mode 3 uses it only for ERT_PROGRAM items. For
            // example, mode 3 with any other type gives false.
            val showSmallText =
                mode == 2 ||
                        (mode == 3 && playable.type == ItemType.ERT_PROGRAM)

            val metadataView = binding.metadataView
            metadataView.showPlayable(playable, showSmallText)

            val oldBackgroundUrl = backgroundImageUrl
            backgroundImageUrl = playable.backgroundImage
            val posterView = binding.posterView
            val useHuaweiAnimation = isHuaweiManufacturer()
            // The poster reloads only when the URL changes. onCreateView resets the stored URL to
            // null, so after a new view the first non-null URL always loads.
            if (oldBackgroundUrl != backgroundImageUrl) {
                posterView.showPoster(backgroundImageUrl, useHuaweiAnimation)
            }

            //clear playback
            val playerSwitcher = binding.metadataPlayerView
            (playerSwitcher.currentView as MetadataPlayerView).videoPlayer?.releasePlayer(false)
            // The player view fades out and the poster fades in, so the poster covers the screen
            // until a trailer starts.
            playerSwitcher.animate().alpha(0f)
            posterView.animate().alpha(1f)

            //start trailer
            if (playable.trailerUrl != null && !isHuaweiModel()) {
                // The trailer starts 3000 ms after selection. The first start uses the current
                // shouldAutoPlay, which other code may set to false through the JvmField. Every
                // start after that autoplays because the flag is forced back to true.
                mainHandler.replaceDelayedCallback({
                    binding.metadataPlayerView.showPlayable(
                        playable,
                        shouldAutoPlay,
                        true
                    )
                    shouldAutoPlay = true
                }, 3000)
                // When the trailer ends, the poster is shown again at full opacity.
                playerSwitcher.setEndOfMediaListener(
                    listener = {
                        posterView.alpha = 1f
                        posterView.isVisible = true
                    }
                )
            }
            // In mode 3, when isHuaweiModel() is true, the container shows only for ERT_PROGRAM
            // items. This overrides the visibility chosen in onViewCreated.
            if (mode == 3 && isHuaweiModel()) {
                binding.viewContainer.isVisible = playable.type == ItemType.ERT_PROGRAM
            }

        }
    }

    private lateinit var viewModel: PlayableViewModel
    internal var binding: TvFragmentMetadataNewBinding? = null

    var playerVars: PlayerVars? = null
    @JvmField var currentPlayable: Playable? = null
    /**
     * This handler is bound to the main looper, so the trailer and hide runnables touch views on
     * the UI thread.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Clears the shared selection. It relies on viewModel having been set in onViewCreated before
     * it first runs.
     */
    @JvmField val delayedHideRunnable = Runnable {
        viewModel.setSelected(false, null)
    }

    /**
     * Set from the "mode" argument in onViewCreated and defaults to 0. Modes 1 and 2 change the
     * layout, and modes 2 and 3 change bindPlayable.
     */
    var mode = 0
    private var backgroundImageUrl: String? = null
    @JvmField var shouldAutoPlay = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.tv_fragment_metadata_new, container, false)
        val root = view as ConstraintLayout
        // Bind the layout's child views; the last looked-up ID names the missing one
        var missingId = R.id.imgAppLogo
        val imgAppLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
        if (imgAppLogo != null) {
            missingId = R.id.metadataPlayerView
            val metadataPlayerView =
                ViewBindings.findChildViewById<MetadataPlayerSwitcher>(view, R.id.metadataPlayerView)
            if (metadataPlayerView != null) {
                missingId = R.id.metadataView
                val metadataView = ViewBindings.findChildViewById<MetadataSwitcher>(view, R.id.metadataView)
                if (metadataView != null) {
                    missingId = R.id.posterView
                    val posterView = ViewBindings.findChildViewById<PosterSwitcher>(view, R.id.posterView)
                    if (posterView != null) {
                        missingId = R.id.viewAdvertisement
                        val viewAdvertisement =
                            ViewBindings.findChildViewById<AdvertisementView>(view, R.id.viewAdvertisement)
                        if (viewAdvertisement != null) {
                            missingId = R.id.viewContainer
                            val viewContainer = ViewBindings.findChildViewById<View>(view, R.id.viewContainer)
                            if (viewContainer != null) {
                                // The binding is created only once every required child was found.
                                // Otherwise control falls through to the exception below.
                                binding = TvFragmentMetadataNewBinding.bind(root)
                                // Layout change animations are disabled for siblings when children
                                // appear or disappear, such as on visibility toggles. If the root
                                // has no LayoutTransition, nothing happens.
                                binding!!.root.layoutTransition?.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
                                binding!!.root.layoutTransition?.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)

                                // The observer is tied to the view lifecycle. binding?.let skips
                                // the call once onDestroyView has cleared the binding.
                                GlobalState.adLocationStateFlow.asLiveData().observe(viewLifecycleOwner) { location ->
                                    binding?.let { initAdvertisements(location) }
                                }

                                backgroundImageUrl = null
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first ID that failed. For example, a layout without posterView
        // reports the posterView resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (binding!!.metadataPlayerView.currentView as MetadataPlayerView).videoPlayer?.releasePlayer(false)

        playerVars = null
        binding = null
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message, including the trailer start and
        // delayedHideRunnable.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!

        super.onViewCreated(view, savedInstanceState)
        // mode is read before the selection observers are registered below, so bindPlayable always
        // sees the final mode.
        mode = arguments?.getInt("mode") ?: 0

        val imgAppLogo = binding.imgAppLogo
        imgAppLogo.isGone = isHuaweiModel()
        val viewContainer = binding.viewContainer

        // The container is visible when isHuaweiModel() is false and kid mode is off, or when
        // isHuaweiModel() is true in mode 2. For example, isHuaweiModel() true in mode 1 hides it.
        viewContainer.isVisible =
            (!isHuaweiModel() && !PrefsHelper.getPrefs()
                .getBoolean("isInKidMode", false)) || (isHuaweiModel() && mode == 2)

        binding.posterView.isVisible = !PrefsHelper.getPrefs().getBoolean("isInKidMode", false)

        binding.metadataView.isGone = isHuaweiManufacturer()
        // Only modes 1 and 2 change the layout; any other mode keeps the XML layout.
        when (mode) {
            2 -> {
                val metadataView = binding.metadataView
                val layoutParams = metadataView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin =
                    resources.getDimensionPixelOffset(R.dimen.metadata_tv_guide_top_padding)
                layoutParams.marginStart =
                    resources.getDimensionPixelOffset(R.dimen.cyneren_page_left_padding)
                metadataView.layoutParams = layoutParams
                if (isHuaweiModel()) {
                    metadataView.applyGuidelines()
                }
            }

            // Mode 1 applies the poster, player and guideline layouts, a vertical gradient
            // background, search-specific margins and a hidden logo.
            1 -> {
                binding.posterView.applyPosterLayout()
                binding.metadataPlayerView.applyPlayerLayout()
                binding.metadataView.applyGuidelines()
                viewContainer.setBackgroundResource(R.drawable.bg_gradient_search_black_transparent_vertical)
                val metadataView = binding.metadataView
                val layoutParams = metadataView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin =
                    resources.getDimensionPixelOffset(R.dimen.metadata_tv_guide_top_padding)
                layoutParams.marginStart =
                    resources.getDimensionPixelOffset(R.dimen.metadata_search_start_padding)
                metadataView.layoutParams = layoutParams
                imgAppLogo.isGone = true
            }
        }

        // playerVars are fetched only when both checks are false; otherwise they stay null.
        if (!isHuaweiManufacturer() && !isHuaweiModel()) {
            playerVars = videoRepository.getPlayerVars(0)
        }

        // The ViewModel is scoped to the parent fragment, so every fragment sharing that parent
        // sees the same selection.
        viewModel = ViewModelProvider(requireParentFragment())[PlayableViewModel::class.java]

        viewModel.selected.observe(viewLifecycleOwner, this::bindPlayable)
        // Null focus values are ignored. Each non-null value removes the pending hide and posts a
        // new one, so at most one is queued. For example, focus at 0 s and again at 4 s clears the
        // selection at 14 s.
        viewModel.focused.observe(viewLifecycleOwner) {
            if (it != null) {
                mainHandler.removeCallbacks(delayedHideRunnable)
                mainHandler.postDelayed(delayedHideRunnable, DelayedHideRunnable.IDLE_TIMEOUT_MS)
            }
        }
    }
}

/** The idle time after the last focus change before the metadata selection is cleared. */
object DelayedHideRunnable {
    const val IDLE_TIMEOUT_MS = 10_000L
}
