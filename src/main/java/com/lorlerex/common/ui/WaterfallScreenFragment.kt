package com.lorlerex.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingData
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import cy.com.cyta.cytavisiongo.databinding.ExploreWatchlistBinding
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.MutableStateFlow

abstract class WaterfallScreenFragment : BaseFragment() {
    private var _binding: ExploreWatchlistBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _binding is null and
     * this throws.
     */
    protected val binding get() = _binding!!
    lateinit var factory: MultiViewModelFactory
    lateinit var screenType: WaterfallScreenType
    val pagingFlow = MutableStateFlow(PagingData.empty<Any>())
    val itemsState = SnapshotStateList<Any>()
    final override fun shouldShowLogo(): Boolean {
        return false
    }

    final override fun showsTitle(): Boolean {
        return false
    }

    override fun isLoginCodePage(): Boolean {
        return true
    }

    open fun onPageEvent(event: String, properties: Properties) {}

    /** A card was clicked: reported as a page event, then its details open (CallbackAdapter kind 0). */
    open fun onItemClick(item: Playable) = CallbackAdapter(this, 0).invoke(item)

    /** A card's selection mark was toggled: the card joins or leaves the selection (itemsState). */
    open fun onEditItem(item: Playable) {
        if (!itemsState.remove(item)) itemsState.add(item)
    }

    /** The remove button of the selection; screens whose items can be removed act on itemsState. */
    open fun onDelete() = Unit
    override fun getTitleText(): String? = requireArguments().getString("title")
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.explore_watchlist, container, false)
        // Fails at once with the resource name if the layout lacks the compose view, so the error
        // does not surface later as a vague null.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.CVWaterfallScreen)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.CVWaterfallScreen)
            )
        // Assumes the root of explore_watchlist is a LinearLayout. Any other root throws
        // ClassCastException.
        val layout = view as LinearLayout
        _binding = ExploreWatchlistBinding.bind(layout)
        return layout
    }

    final override fun onDestroyView() {
        GlobalState.playerControlsState.value = false
        super.onDestroyView()
        // Cleared after super, so callbacks during super.onDestroyView can still read binding.
        _binding = null
    }

    open fun onScreenReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setSuccessFlag(true)
        // The waterfall of the screen's pages; onScreenReady is the screens' remove step (the dialogs' "yes").
        binding.cVWaterfallScreen.setContent { ComposeContentLambda(this, 1).Content() }

    }
}
