/*
 * Builds the TV browse screen's rows. addRow turns each RowItems into a leanback row whose card
 * adapter is chosen by the row's style, then appends it to rowsHolder, a nested
 * PromotionRowsFragment that onCreateView inflates and commits into flRows. onViewCreated then
 * creates the PlayableViewModel, which the selection callback reads, so selections must not arrive
 * before that. onRowItemSelected takes one of two paths: when the manufacturer check passes it
 * only slides flMetadata vertically by row position, and otherwise it publishes the highlighted
 * Playable or ActionItem to the view model. The open no-op methods are hooks for subclasses.
 */
package com.lorlerex.common.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataRowsBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.MyListRow
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.general.ActionItem
import com.lorlerex.common.extensions.getColorFromAttr
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.utils.BrowseConstraintLayout
import cy.com.cyta.cytavisiongo.R
import listeners.RowsListener

abstract class BaseRowsFragment : BaseFragment(), View.OnClickListener, RowsListener {

    /**
     * Set only in onCreateView, and only after every required child view is found; the !! uses
     * below throw if they run before that.
     */
    var binding: TvFragmentMetadataRowsBinding? = null
    lateinit var viewModel: PlayableViewModel
    /**
     * Always true; the presenters built by RowFactory read it through owner.promotionFragment.
     */
    val focusEnabled = true
    /**
     * Subclasses override this to report that focus should be off; the base answer is false.
     */
    open fun shouldDisableFocus() = false

    private var positionAnimator: ValueAnimator? = null

    /**
     * One nested rows fragment per instance of this fragment. addRow writes into its rowsAdapter
     * and presenters, and onCreateView attaches it.
     */
    val rowsHolder = PromotionRowsFragment()
    var selectedItem: Playable? = null
    fun addRow(row: RowItems) {
        val holder = rowsHolder
        val rowStyle = row.rowStyle
        // Resolves the parent fragment before any presenter is built
        holder.promotionFragment
        // The first matching branch wins. Portrait and landscape rows get a
        // RefreshableObjectAdapter only when isRefreshable is true, channel rows always get one,
        // and any style not listed falls back to the landscape presenter with a plain adapter.
        val adapter: ArrayObjectAdapter = when {
            rowStyle == RowStyle.PORTRAIT_CARD && row.isRefreshable -> RefreshableObjectAdapter(holder.portraitPresenter)
            rowStyle == RowStyle.PORTRAIT_CARD && !row.isRefreshable -> ArrayObjectAdapter(holder.portraitPresenter)
            rowStyle == RowStyle.PORTRAIT_CARD_SMALL -> ArrayObjectAdapter(holder.smallPortraitPresenter)
            rowStyle == RowStyle.PORTRAIT_CARD_JUMBO -> ArrayObjectAdapter(holder.jumboPortraitPresenter)
            rowStyle == RowStyle.PORTRAIT_CARD_PROGRAM -> ArrayObjectAdapter(holder.programPortraitPresenter)
            rowStyle == RowStyle.TOP_10 -> ArrayObjectAdapter(holder.top10Presenter)
            rowStyle == RowStyle.LANDSCAPE_CARD && row.isRefreshable -> RefreshableObjectAdapter(holder.landscapePresenter)
            rowStyle == RowStyle.LANDSCAPE_CARD && !row.isRefreshable -> ArrayObjectAdapter(holder.landscapePresenter)
            rowStyle == RowStyle.LANDSCAPE_CARD_LARGE -> ArrayObjectAdapter(holder.largeLandscapePresenter)
            rowStyle == RowStyle.PROMO -> ArrayObjectAdapter(holder.promoPresenter)
            rowStyle == RowStyle.CHANNEL -> RefreshableObjectAdapter(holder.channelPresenter)
            rowStyle == RowStyle.SEASON -> ArrayObjectAdapter(holder.seasonPresenter)
            rowStyle == RowStyle.PROMOTION_CAROUSEL -> ArrayObjectAdapter(holder.promotionCarouselPresenter)
            else -> ArrayObjectAdapter(holder.landscapePresenter)
        }
        // Order is 0-based in list order. ProposalsPortraitCardView stacks the cards with order 0, 1 and 2
        // and hides the rest, so changing this numbering changes the stack.
        var index = 0
        for (playable in row.items) {
            playable.order = index
            adapter.add(playable)
            index++
        }
        // The More action goes after all playables, so it is last in the row; it gets no order
        // value because only Playable items are numbered.
        if (row.mustAddActionItem || row.hasChildren) {
            adapter.add(ActionItem(R.string.gen_more, row.subjectId, row.hasChildren, row.title))
        }
        val context = holder.requireContext()
        // Masks off the alpha byte and formats six hex digits for the HTML font tag; for example,
        // colour 0xFF1A2B3C becomes #1A2B3C.
        val color = String.format("#%06X", context.getColorFromAttr(R.attr.colorSecondary) and 0xffffff)
        // A row without a title gets no header at all, and the subtitle is appended in the
        // secondary colour only when present; for example, title Movies and subtitle New give
        // Movies <font color='#1A2B3C'>New</font>.
        val header = if (row.title != null) {
            HeaderItem("${row.title}${if (row.subtitle != null) " <font color='$color'>${row.subtitle}</font>" else ""}")
        } else {
            null
        }
        // Accessibility reads the bare title rather than the markup; when the header is null, this
        // line does nothing.
        header?.contentDescription = row.title
        holder.rowsAdapter.add(MyListRow(header, adapter, row.rowType))
    }

    /**
     * Checks the required children in this order: flMetadata, flRows, focusCatcher,
     * guideline45Horizontal. missingId holds the first one not found, and the method ends in an
     * exception naming its resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.tv_fragment_metadata_rows, container, false)
        val layout = root as BrowseConstraintLayout
        var missingId = R.id.flMetadata
        val flMetadata = ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.flMetadata)
        if (flMetadata != null) {
            missingId = R.id.flRows
            val flRows = ViewBindings.findChildViewById<FrameLayout>(root, R.id.flRows)
            if (flRows != null) {
                val focusCatcher = ViewBindings.findChildViewById<View>(root, R.id.focusCatcher)
                if (focusCatcher != null) {
                    if (ViewBindings.findChildViewById<Guideline>(root, R.id.guideline45Horizontal) != null) {
                        binding = TvFragmentMetadataRowsBinding.bind(root)

                        // commitNow attaches rowsHolder synchronously, so it is in place before
                        // onViewCreated and before any addRow call, which needs its context.
                        childFragmentManager.beginTransaction().replace(R.id.flRows, rowsHolder).commitNow()

                        return binding!!.root
                    }
                    missingId = R.id.guideline45Horizontal
                } else {
                    missingId = R.id.focusCatcher
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment; it must exist before the non-animation path of
        // onRowItemSelected reads it.
        viewModel = ViewModelProvider(this).get(PlayableViewModel::class.java)
        // The rows area keeps its layout's accessibility setting unless rows were already added
        // before the view was created.
        if (rowsHolder.adapter.size() > 0) {
            binding!!.flRows.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    /**
     * A final no-op, so subclasses cannot handle clicks here.
     */
    final override fun onClick(v: View) = Unit

    open fun onRowViewSelected(holder: RowPresenter.ViewHolder?, item: Any?) = Unit

    open fun onRowItemSelected(position: Int, item: Any?) {
        if (isHuaweiManufacturer()) {

            // Position 0 resets the translation, 1 uses the first step, and any other value,
            // including a negative one, uses the second step.
            val targetTranslation = when (position) {
                0 -> 0f // Start position
                1 -> resources.getDimension(R.dimen.carousel_first_step_translation_y)
                else -> resources.getDimension(R.dimen.carousel_second_step_translation_y) // Further translation
            }

            // Only animate if the current translation is different from the target
            if (binding!!.flMetadata.translationY != targetTranslation) {
                // The new animation starts from the current translationY, so cancelling a running
                // one continues from where it stopped instead of jumping.
                val currentBinding = binding!!
                // Cancel any existing animation
                positionAnimator?.cancel()

                // Create the ValueAnimator for Y translation
                positionAnimator = ValueAnimator.ofFloat(currentBinding.flMetadata.translationY, targetTranslation).apply {
                    duration = 300L // Set animation duration
                    interpolator = DecelerateInterpolator() // Smooth deceleration
                    addUpdateListener(TranslationYAnimatorListener(currentBinding)) // Listen for updates
                    addListener(TranslationAnimatorListener(this@BaseRowsFragment))
                }
                // Start the animation
                positionAnimator?.start()
            }
            // Returns before the view model is touched, so on this path no selection is published.
            return
        }

        if (item is Playable) {
            // Clears the previous selection first, so a channel with no EPG leaves nothing
            // selected.
            if (viewModel.selectedMutable.value != null) viewModel.selectedMutable.value = null

            if (item.type == ItemType.CHANNEL) {
                // For a channel, select the first entry from its EPG
                val channelEpg = item.channelEpg
                // A null or empty EPG selects nothing.
                if (!channelEpg.isNullOrEmpty()) {
                    viewModel.setSelectedItem(channelEpg.first())
                }
            } else {
                // Default Behavior
                viewModel.setSelectedItem(item)
            }
        } else if (item is ActionItem) {
            // Assigns only when the item differs from the current value, so reselecting the same
            // action does not assign it again.
            if (viewModel.selectedMutable.value != item) viewModel.selectedMutable.value = item
        }
    }

    /**
     * A hook with no base behaviour; nothing in this class calls it.
     */
    open fun onPlayableHighlighted(item: Playable) = Unit
}
