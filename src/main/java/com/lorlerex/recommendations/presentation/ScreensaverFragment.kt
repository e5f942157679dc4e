/*
 * Runs a slideshow of screensaver items, pairing each background poster with its metadata and
 * advancing every seven seconds on the main looper. onCreate builds the view model from the
 * injected factory, observes its state and starts the fetch. onCreateView verifies the required
 * child views before binding. Both view teardown and detach clear the handler.
 */
package com.lorlerex.recommendations.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.FragmentScreensaverBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.ui.MetadataSwitcher
import com.lorlerex.common.ui.PosterSwitcher
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import app.observers.ChangeObserver
import app.lists.DispatchRunnable

class ScreensaverFragment : BaseFragment() {
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: RecommendationsViewModel

    private var _binding: FragmentScreensaverBinding? = null
    private val binding get() = _binding!!


    /**
     * Index of the next item to show, reset to 0 once it reaches items.size, so three items cycle
     * 0, 1, 2, 0.
     */
    private var currentIndex = 0
    var items: List<Playable> = emptyList()
    /**
     * Bound to the main looper, so queued advances touch the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val advanceRunnable = DispatchRunnable(this, 23)
    private val stateObserver = ChangeObserver(this, 8)

    /**
     * Reads the current item twice and then post-increments it, so after showing index 2 of 3 the
     * index becomes 3 and the next call wraps to 0. An empty items list fails at items[0]. Each
     * call queues advanceRunnable for 7000 ms.
     */
    fun showNextItem() {
        if (currentIndex == items.size) currentIndex = 0
        binding.posterSwitcher.showPoster(items[currentIndex].backgroundImage, true)
        binding.metadataSwitcher.showPlayable(items[currentIndex++], false)
        handler.replaceDelayedCallback(advanceRunnable, 7000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // factory must be assigned before this line, because reading an unset lateinit throws.
        viewModel =  ViewModelProvider(this, factory)[RecommendationsViewModel::class.java]

        viewModel.viewState.observe(this, stateObserver)

        // Handle screensaver-specific background loading
        viewModel.fetchScreensaverContent()
    }


    /**
     * Looks up the four required children in order and moves missingId forward before each lookup,
     * so the exception names the first one not found. The binding is created and its root returned
     * only when all four are present.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_screensaver, container, false)
        // Id of the first required child that is missing, reported in the exception
        var missingId = R.id.bgFasa
        val bgFasa = ViewBindings.findChildViewById<View>(view, R.id.bgFasa)
        if (bgFasa != null) {
            missingId = R.id.focusCatcher
            val focusCatcher = ViewBindings.findChildViewById<View>(view, R.id.focusCatcher)
            if (focusCatcher != null) {
                missingId = R.id.metadataSwitcher
                val metadataSwitcher = ViewBindings.findChildViewById<MetadataSwitcher>(view, R.id.metadataSwitcher)
                if (metadataSwitcher != null) {
                    missingId = R.id.posterSwitcher
                    val posterSwitcher = ViewBindings.findChildViewById<PosterSwitcher>(view, R.id.posterSwitcher)
                    if (posterSwitcher != null) {
                        _binding = FragmentScreensaverBinding.bind(view)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Callbacks are removed before _binding is cleared, so a queued advance cannot reach the
     * nulled binding and throw.
     */
    override fun onDestroyView() {
        checkNotNull(binding)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        checkNotNull(binding)
        super.onViewCreated(view, savedInstanceState)

        GlobalState.setLoadingFlag(false)
        // A view rebuilt from the back stack restarts the slideshow that onDestroyView stopped.
        if (items.isNotEmpty()) showNextItem()
    }
}
