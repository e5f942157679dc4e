/*
 * Shows several live channels side by side in landscape, one child PlayerFragment per channel id
 * passed in the "channelIds" argument, placed into the layout's fragPlayer0 to fragPlayer3
 * containers. onCreateView checks that every required child view exists before binding.
 * onViewCreated adds the child players, then waits on a latch handed to a ViewLayoutListener on
 * the root view before starting playback for each channel through PlayerViewModel. Each playback
 * outcome is appended to playerSlots, which later drives overlay hiding and slot lookup. Back and
 * pause return to detailsFragment unless exitOnPause is false.
 */
package com.lorlerex.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorlerex.common.data.models.ui.ErrorItemUI
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import ui.fadeView
import coil.load
import com.lorlerex.adverticalTVAds.postDelayedReplacing
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.exoplayer.PlaybackController
import com.lorlerex.common.extensions.BackPressedHandler
import com.lorlerex.player.view.PlayerViewModel
import cy.com.cyta.cytavisiongo.databinding.FragmentMultiviewBinding
import cy.com.cyta.cytavisiongo.R
import app.injection.MultiViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

@UnstableApi
class MultiviewFragment : BaseFragment(), PlaybackController {

    /**
     * Injected before onCreate runs, which needs it to build the view model.
     */
    @Inject
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: PlayerViewModel
    /**
     * Filled in onViewCreated; a channel's position in this list is its playerId and the number in
     * its fragPlayer container name.
     */
    lateinit var selectedChannels: ArrayList<String>
    var savedCount: Int = 0
    var lastPlayerId : String? = null
    var binding: FragmentMultiviewBinding? = null
    /**
     * When true, pausing pops back to the details screen; when false, the child players' views are
     * torn down and this screen stays.
     */
    var exitOnPause: Boolean = true
    val swipeTip: View get() = binding!!.swipeTip
    /** Whether one player is shown enlarged, and which one (its index in playerFragments). */
    var isExpanded: Boolean = false
    var selectedPosition: Int = 0
    /**
     * Kept in the same order as selectedChannels, so playerFragments[i] plays selectedChannels[i]
     * inside fragPlayer{i}.
     */
    val playerFragments  = ArrayList<PlayerFragment>()
    /**
     * Pairs of player index and outcome: null after a refresh, a classified error after a failure.
     * Entries are only appended, so one index can appear more than once.
     */
    val playerSlots = mutableListOf<Pair<Int, Any?>>()
    /**
     * Bound to the main looper, so posted tasks run on the UI thread; onPause clears every pending
     * task.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val adRefreshTask = Runnable {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = BackPressedHandler({
            // Pops non-inclusively, so detailsFragment stays on the back stack and becomes
            // visible.
            findNavController().popBackStack(R.id.detailsFragment, false)
        }, 0)
        // Registered with this fragment as lifecycle owner, so the callback only acts while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory).get(PlayerViewModel::class.java)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Landscape is requested before inflating, so the grid layout is built for the wide
        // orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val view = inflater.inflate(R.layout.fragment_multiview, container, false)
        // Every child view of the layout is required; the first missing one is reported
        val fragPlayer0 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragPlayer0)
        // Conditions are checked top to bottom, so the first missing view in this order is
        // reported; for example, with fragPlayer0 present but fragPlayer0Image absent, the message
        // names fragPlayer0Image.
        val missingId = when {
            ViewBindings.findChildViewById<ComposeView>(view, R.id.CVProvideDialog) == null -> R.id.CVProvideDialog
            fragPlayer0 == null -> R.id.fragPlayer0
            ViewBindings.findChildViewById<ImageView>(view, R.id.fragPlayer0Image) == null -> R.id.fragPlayer0Image
            ViewBindings.findChildViewById<TextView>(view, R.id.fragPlayer0Text) == null -> R.id.fragPlayer0Text
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragPlayer1) == null -> R.id.fragPlayer1
            ViewBindings.findChildViewById<ImageView>(view, R.id.fragPlayer1Image) == null -> R.id.fragPlayer1Image
            ViewBindings.findChildViewById<TextView>(view, R.id.fragPlayer1Text) == null -> R.id.fragPlayer1Text
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragPlayer2) == null -> R.id.fragPlayer2
            ViewBindings.findChildViewById<ImageView>(view, R.id.fragPlayer2Image) == null -> R.id.fragPlayer2Image
            ViewBindings.findChildViewById<TextView>(view, R.id.fragPlayer2Text) == null -> R.id.fragPlayer2Text
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragPlayer3) == null -> R.id.fragPlayer3
            ViewBindings.findChildViewById<ImageView>(view, R.id.fragPlayer3Image) == null -> R.id.fragPlayer3Image
            ViewBindings.findChildViewById<TextView>(view, R.id.fragPlayer3Text) == null -> R.id.fragPlayer3Text
            else -> {
                // The cast holds only while the layout's root is a ConstraintLayout.
                val root = view as ConstraintLayout
                binding = FragmentMultiviewBinding.bind(root)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is kept until onDestroy, so every binding!! access, including swipeTip,
        // throws after this.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        if (exitOnPause){
            findNavController().popBackStack(R.id.detailsFragment, false)
        }
        else {
            playerFragments.forEach { it.onDestroyView() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument the list is empty, so no players are added, the latch count is zero and
        // playback starts with nothing to play.
        selectedChannels = arguments?.getStringArrayList("channelIds") ?: ArrayList()
        for (i in 0 until selectedChannels.size) {
            val fragment = PlayerFragment()
            val bundle = Bundle()
            bundle.putInt("playerId", i)
            bundle.putBoolean("isMultiview", true)
            fragment.arguments = bundle
            // Resolves fragPlayer{i} by name; an index with no matching container yields 0.
            val idField: Int = resources.getIdentifier(
                "fragPlayer$i",
                "id", requireActivity().packageName
            )
            // Committing now makes each child's view exist before the logo loop below reads
            // playerFragment.binding.
            childFragmentManager
                .beginTransaction()
                .replace(idField, fragment)
                .commitNowAllowingStateLoss()
            playerFragments.add(fragment)
        }
        // One count per child player; playback waits until the layout listener has brought it to
        // zero.
        val sheetReleasedLatch = CountDownLatch(playerFragments.size)

        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(
            ViewLayoutListener(
                binding!!,
                this@MultiviewFragment,
                sheetReleasedLatch
            )
        )

        lifecycleScope.launch {
            // The blocking await runs off the main thread; the playback loop afterwards resumes on
            // lifecycleScope's main dispatcher.
            withContext(Dispatchers.Default) {
                sheetReleasedLatch.await()
            }
            for ((index, item) in selectedChannels.withIndex()) {
                viewModel.startPlayback(
                    channelId = item,
                    playerId = index,
                    onRefresh = { playerSlots.add(Pair(index, null)) },
                    onError = { playerSlots.add(Pair(index, (it as? ErrorItemUI)?.let(viewModel.errorRepository::classifyError))) }
                )
            }
        }

        lifecycleScope.launch {
            try {
                // Channel info is awaited one channel at a time, and the try wraps the whole loop,
                // so one failure skips the logos of all later channels.
                selectedChannels.forEachIndexed { i, selectChannel ->
                    val item = viewModel.getMultiviewPlayingChannelsInfo(selectChannel).await() as ChannelSimple?
                    val channelGraphic = item?.logo ?: ""
                    val playerFragment = playerFragments[i]
                    playerFragment.binding!!.thumbnailImage.load(channelGraphic)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


        //setup overlay buttons
        val runnable = Runnable {
            for ((index, item) in selectedChannels.withIndex()) {
                val idTextId = findIdByName("fragPlayer${index}Text")
                val idTextView = view.findViewById<TextView>(idTextId)
                val imageId = findIdByName("fragPlayer${index}Image")
                val imageView = view.findViewById<ImageView>(imageId)
                val fragmentPlayer = viewModel.getPlayerById(index)

            }
        }

        // Posting through the view defers the task until after the current layout pass on the UI
        // thread.
        binding!!.fragPlayer0.post(runnable)
        handler.postDelayedReplacing(adRefreshTask, 5000)
    }


    override fun setPlayable(playable: Playable?) {

    }

    
    override fun prepare() {
    }
    
    override fun play() {
    }
    
    override fun pause() {
    }
    
    override fun seekTo(position: Long) {
    }
    
    override fun setPlayWhenReady(playWhenReady: Boolean) {
    }
    
    override fun setRepeat(repeat: Boolean) {
    }
    
    override fun skipNext() {
    }
    
    override fun release() {
    }
    
    override fun stop() {
    }
    
    fun hidePlayerOverlays(playerId: String) {
        // Hides the text and image overlays for every player index recorded in playerSlots;
        // duplicate entries just hide the same views again.
        for (player in playerSlots) {
            val playerTextId = findIdByName("fragPlayer${player.first}Text")
            view?.findViewById<TextView>(playerTextId)?.let {
                it.visibility = View.GONE
                it.text = ""
            }

            val playerImageId = findIdByName("fragPlayer${player.first}Image")
            view?.findViewById<ImageView>(playerImageId)?.let {
                it.visibility = View.GONE
            }
        }
    }


    /**
     * Returns 0 when the package has no id with that name, and findViewById then finds nothing.
     */
    fun findIdByName(name: String): Int {
        return resources.getIdentifier(name, "id", requireActivity().packageName)
    }

    @JvmName("selectedChannelsList")
    private fun getSelectedChannels(): ArrayList<String> {
        return selectedChannels
    }


    /**
     * The first slot with a matching index wins; for example, with slots [(1, null)], id 1 gives
     * (true, null) and id 2 gives (false, ErrorTypeUI.Info).
     */
    private fun findPlayerSlot(playerId: Int): Pair<Boolean, Any?> {
        val result = playerSlots.firstOrNull { it.first == playerId }
        return if (result != null) {
            Pair(true, result.second)
        } else {
            Pair(false, ErrorTypeUI.Info)
        }
    }

    /**
     * Fades in the app bar and every player's overlay; any exception, such as a child whose
     * binding is null, is printed rather than thrown, and the refresh is not re-armed.
     */
    fun scheduleAdRefresh() {
        try {
            appBarComposeView.fadeView(show = true, duration = 12)

            playerFragments.forEach { fragment ->
                fragment.binding!!.overlayView.fadeView(true, 12)
            }
            handler.postDelayedReplacing(adRefreshTask, 5000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
