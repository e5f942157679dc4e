/*
 * Runs the live-TV screen on top of PromotionBaseFragment. onCreate builds a LiveViewModel and
 * observes its viewState for the fragment's lifetime. onViewCreated loads channels using the
 * header names from a string resource, waiting first on Huawei-brand devices, and sets the global
 * loading flag. A click on a playable picks one of three outcomes from the device brand, the
 * device model and GlobalState.playbackAllowed: raise the dialog flag, play the channel and then
 * navigate, or navigate to the first EPG entry. Every path depends on liveViewModel, so onCreate
 * must run first.
 */
package com.lorlerex.live.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.navigateWithAnimationTo
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.PlayableNavDirections
import com.lorlerex.common.ui.PromotionBaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveFragment : PromotionBaseFragment() {


    override fun isAllowed(): Boolean = true
    override fun showsTitle(): Boolean = false


    override fun onPlayableClick(playable: Playable?) {
        lifecycleScope.launch {
            // A null playable ends the click with no effect.
            if (playable == null) return@launch
            // The EPG lookup runs for every click, but its result is used only on the Huawei-brand
            // path below.
            val playableWithEpg = playable.copy(
                channelEpg = liveViewModel.getChannelsProgramUseCase.repository.getChannelsProgram(playable)
            )
            if (!isHuaweiBrand()) {
                // On other brands, playback proceeds when it is allowed or the model check passes.
                // For example, playbackAllowed false with isHuaweiModel true still plays; only
                // false with false raises the dialog flag.
                if (!GlobalState.playbackAllowed && !isHuaweiModel()) {
                    GlobalState.setDialogFlag(true)
                } else {
                    // Navigation to the playable happens in playChannel's callback, so it depends
                    // on when or whether the view model invokes it.
                    liveViewModel.playChannel(playable) {
                        findNavController().navigateWithAnimationTo(
                            PlayableNavDirections(playable, false)
                        )
                    }
                }
                // Stops the coroutine so the EPG navigation below is reached only on Huawei-brand
                // devices.
                return@launch
            }
            val channelEpg = playableWithEpg.channelEpg
            // Opens the first EPG entry rather than the clicked playable; a null or empty list
            // leaves the screen unchanged.
            if (!channelEpg.isNullOrEmpty()) {
                findNavController().navigateWithAnimationTo(
                    PlayableNavDirections(channelEpg.first(), false)
                )
            }
        }
    }

    lateinit var liveViewModel: LiveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveViewModel = ViewModelProvider(this, viewModelFactory)[LiveViewModel::class.java]
        // Uses the fragment, not its view lifecycle, as owner, so LiveObserver keeps receiving
        // updates while the view is torn down and recreated.
        liveViewModel.viewState.observe(this, LiveObserver(this, 0))


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            if (isHuaweiBrand()) {
                // The 350 ms wait holds back only the fetch; the loading flag at the end of
                // onViewCreated is set without waiting for it.
                delay(350)
            }
            val loadOptions = resources.getStringArray(
                R.array.live_tv_header_names
            )
            liveViewModel.fetchChannels(loadOptions.toList())
        }
        // Registers for "changeLanguage" but ignores both the key and the bundle.
        setFragmentResultListener("changeLanguage") { _, _ ->
        }
        GlobalState.setLoadingFlag(true)
    }

}
