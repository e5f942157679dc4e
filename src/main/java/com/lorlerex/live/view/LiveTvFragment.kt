/*
 * Hosts the live TV screen. The fragment builds LiveViewModel through the injected factory,
 * follows its navigation events and renders Compose content into the inflated layout. Each resume
 * picks an orientation from the isTablet preference. It then starts the channel and advertisement
 * fetches as two separate coroutines in the view model scope. The companion's openPlayable chooses
 * where a selected item navigates, and only does so when playback is allowed or the device model
 * check passes.
 */
package com.lorlerex.live.view

import androidx.compose.runtime.currentComposer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.PlayableNavDirections
import com.lorlerex.common.extensions.isHuaweiModel
import app.appbar.ScreenContentFunction
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.databinding.FragmentLiveComposeBinding
import app.injection.MultiViewModelFactory
import javax.inject.Inject
import app.prefs.PrefsHelper
import kotlin.collections.random
import kotlinx.coroutines.launch

class LiveTvFragment : BaseFragment() {
    /**
     * Must be injected before onCreate, because onCreate uses it to build the view model.
     */
    @Inject
    lateinit var factory: MultiViewModelFactory

    lateinit var liveViewModel: LiveViewModel
    /**
     * Set only between onCreateView and onDestroyView. The non-null assertions below rely on that
     * window.
     */
    private var binding: FragmentLiveComposeBinding? = null

    /**
     * A null destination is ignored, so no navigation happens.
     */
    private val navigationObserver = Observer { nav: NavDirections? ->
        nav?.let { findNavController().navigateWithAnimationTo(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveViewModel = ViewModelProvider(this, factory)[LiveViewModel::class.java]
        observeLiveData(liveViewModel.navigateTo, this, navigationObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveComposeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A true isTablet value gives Landscape. A false or missing value gives Portrait.
        val orientation = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            OrientationUI.Landscape
        } else {
            OrientationUI.Portrait
        }
        // Both fetches run in viewModelScope rather than the fragment's scope, so they are not
        // tied to the view's lifecycle and run again on every resume. Because they are separate
        // coroutines, a slow advertisement does not delay the channels.
        liveViewModel.viewModelScope.launch {
            liveViewModel.fetchAllChannels()
        }
        liveViewModel.viewModelScope.launch {
            liveViewModel.fetchAdvertisement(orientation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results posted under the savedIndex key are handled by a LiveFragmentCallback built with
        // this fragment and 0.
        setFragmentResultListener("savedIndex", LiveFragmentCallback(this, 0))

        // The loading flag is raised before the Compose content is set.
        GlobalState.setLoadingFlag(true)
        binding!!.composeView.setContent {
            // ScreenContentFunction returns a composable that is invoked directly with the current
            // composer and 0.
            ScreenContentFunction(this@LiveTvFragment, 4)(currentComposer, 0)
        }
    }

    companion object {
        fun openPlayable(playable: Playable, selfRef: LiveTvFragment) {
            // When playback is not allowed and the model check fails, the selection is silently
            // ignored.
            if (GlobalState.playbackAllowed || isHuaweiModel()) {
                when (playable.type) {
                    // A null or empty EPG opens nothing.
                    ItemType.CHANNEL -> {
                        // Channels open the first entry of their EPG, the programme on now
                        val channelEpg = playable.channelEpg
                        if (!channelEpg.isNullOrEmpty()) {
                            selfRef.findNavController().navigateWithAnimationTo(
                                PlayableNavDirections(channelEpg.first(), false)
                            )
                        }
                    }
                    // Movies and every other type navigate with the playable itself. Only channels
                    // are redirected to an EPG entry.
                    ItemType.MOVIE -> {
                        selfRef.findNavController().navigateWithAnimationTo(
                            PlayableNavDirections(playable, false)
                        )
                    }
                    else -> {
                        selfRef.findNavController().navigateWithAnimationTo(
                            PlayableNavDirections(playable, false)
                        )
                    }
                }
            }
        }
    }
}
