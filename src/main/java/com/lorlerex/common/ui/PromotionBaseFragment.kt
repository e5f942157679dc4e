/*
 * Base for promotion screens that keep their rows as Compose snapshot state and render them
 * through PromotionScreen. Subclasses pass RowItems to setRows or addRow. buildHeader turns each
 * one into a HeaderItem with a RowConfig tuned to its style, and mergeHeaders drops duplicate
 * titles. The open hooks (clicks, refresh, paging) default to doing nothing. onCreateView must
 * bind viewBinding before onViewCreated reads it, and onDestroyView resets the shared state.
 */
package com.lorlerex.common.ui

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.injection.MultiViewModelFactory
import app.prefs.PrefsHelper
import app.rows.RowConfig
import app.rows.RowConfigBinder
import cy.com.cyta.cytavisiongo.databinding.MobileBasePromotionFragmentComposeBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.general.ActionItem
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.extensions.hideKeyboard
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import cy.com.cyta.cytavisiongo.R

abstract class PromotionBaseFragment : BaseFragment() {
    /**
     * lateinit and not assigned here, so subclasses must set it before use.
     */
    lateinit var viewModelFactory: MultiViewModelFactory

    /**
     * A SnapshotStateList, so any add, remove or clear triggers recomposition of readers.
     */
    val headerItems = SnapshotStateList<HeaderItem>()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var viewBinding: MobileBasePromotionFragmentComposeBinding? = null
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    val focusedItem = mutableStateOf<Any?>(null)

    open fun canSelect(item: Playable): Boolean = false

    open fun isAllowed(): Boolean = false

    open fun onItemClick(item: Playable) = Unit

    open fun onPlayableClick(playable: Playable?) = Unit

    open fun onRefresh() = Unit

    /**
     * A row's "more": a row with children opens its category list, any other its waterfall of
     * items (as the TV rows' "more" card does).
     */
    open fun onClickListener(header: HeaderItem) {
        // Rows without an action item have no "more" target, so nothing happens.
        val action = header.actionItem ?: return
        findNavController().navigate(
            if (action.hasChildren) PlayableNavDirections(action.subjectId, 4)
            else PlayableNavDirections(action.subjectId, action.rowTitle)
        )
    }

    /** An item of a row was picked: the promotion screens' item click (details by type, or the screen's own onItemClick). */
    open fun rowListener(header: HeaderItem, playable: Playable, index: Int) =
        PromotionClickHandler(3, this, PromotionBaseFragment::class.java, "rowListener", "", 0).invoke(playable, header.type, false)

    /** The last row is in view: screens that page their rows load the next ones. */
    open fun fetchMoreData() = Unit

    /**
     * addRow builds a new HeaderItem, so the contains check depends on HeaderItem equality. A
     * non-null index must be within 0..size or add throws.
     */
    fun addRow(
        item: RowItems,
        index: Int?,
        merge: Boolean = false,
    ) {
        val headerItem = buildHeader(item)

        if (!headerItems.contains(headerItem)) {
            if (index == null) {
                headerItems.add(headerItem)
            } else {
                headerItems.add(index, headerItem)
            }
        }

        if (merge) {
            // Passing headerItems itself doubles the list inside mergeHeaders, then filters it
            // back by title. The net effect removes repeated titles and moves the advertisement
            // row last.
            mergeHeaders(headerItems)
        }
    }

    fun setRows(items: List<RowItems>) {
        // On Huawei models old rows stay, and rows with the same title added later are dropped by
        // the merge in favour of the earlier ones.
        if (!isHuaweiModel()) {
            headerItems.clear()
        }

        items.forEach { row ->
            addRow(row, null, false)
        }

        mergeHeaders(headerItems)
    }

    fun buildHeader(row: RowItems): HeaderItem {
        // Each row gets its own RowConfig. The style branches below write settings item by item,
        // so the last item's logo or thumbnail wins. With no items these branches change nothing.
        val config: RowConfig = RowConfig(requireContext(), row.rowType)
        when (row.rowStyle) {
            RowStyle.CHANNEL,
            RowStyle.PORTRAIT_CARD_PROGRAM,
            ->
                row.items.forEach {
                    it.run {
                        config.aspectRatio.value = R.string.aspect_ratio_channels
                        config.heightScale.value =
                            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                                0.15f
                            } else {
                                0.11f
                            }
                        config.contentScale.value = ContentScale.Fit
                        config.placeholder.value = R.drawable.ic_placeholder_channel
                        config.logo.value = logo
                        // Huawei devices draw channel rows in the portrait program style instead.
                        config.style.value =
                            if (isHuaweiManufacturer()) {
                                RowStyle.PORTRAIT_CARD_PROGRAM
                            } else {
                                RowStyle.CHANNEL
                            }
                    }
                }
            RowStyle.LANDSCAPE_CARD_PROGRAM ->
                row.items.forEach {
                    it.run {
                        config.logo.value = thumbnail ?: R.drawable.ic_placeholder_playable
                        config.aspectRatio.value = R.string.aspect_ratio_vod_landscape_h

                        config.heightScale.value =
                            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                                0.21f
                            } else {
                                0.135f
                            }
                        // Metadata is hidden on Huawei devices.
                        config.isMetadataVisible.value = !isHuaweiManufacturer()
                        config.hasProgramMetadata.value = !isHuaweiManufacturer()
                        config.placeholder.value = R.drawable.ic_placeholder_playable
                        config.style.value = RowStyle.LANDSCAPE_CARD
                    }
                }

            RowStyle.PORTRAIT_CARD_VOD ->
                row.items.forEach {
                    it.run {
                        config.logo.value = portraitPicture ?: R.drawable.ic_placeholder_playable
                        config.aspectRatio.value = R.string.aspect_ratio_vod_portrait_h

                        config.heightScale.value =
                            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                                0.5f
                            } else {
                                0.32f
                            }
                        // Every portrait VOD row is marked as top ten.
                        config.isTopTen.value = true
                        config.placeholder.value = R.drawable.ic_placeholder_portrait
                        config.style.value = RowStyle.PORTRAIT_CARD
                    }
                }

            RowStyle.LANDSCAPE_CARD ->
                row.items.forEach {
                    it.run {
                        config.logo.value = thumbnail ?: R.drawable.ic_placeholder_playable
                        config.aspectRatio.value = R.string.aspect_ratio_vod_landscape_h
                        config.heightScale.value =
                            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                                0.28f
                            } else {
                                0.21f
                            }
                        config.isMetadataVisible.value = !isHuaweiManufacturer()
                        config.hasProgramMetadata.value = !isHuaweiManufacturer()
                        config.placeholder.value = R.drawable.ic_placeholder_playable
                        config.style.value = RowStyle.LANDSCAPE_CARD
                    }
                }

            RowStyle.PROMO ->
                config.style.value = RowStyle.PROMO

            else ->
                RowConfigBinder.bindPlayables(config, row.items)
        }

        val action: ActionItem? =
            if (row.mustAddActionItem || row.hasChildren) {
                ActionItem(
                    R.string.gen_more,
                    row.subjectId,
                    row.hasChildren,
                    row.title,
                )
            } else {
                null
            }

        return HeaderItem(
            headerTitle = row.title.orEmpty(),
            headerSubtitle = row.subtitle,
            seeMoreText = getString(R.string.gen_more),
            type = row.rowType,
            content = row.items.toMutableList(),
            actionItem = action,
            advertisementWrapper = row.advertisementWrapper,
            config = config,
        )
    }

    // Drops rows whose title is repeated, then appends the advertisement row found before merging
    fun mergeHeaders(newHeaders: List<HeaderItem>) {
        // Only the first advertisement row is held aside and re-added at the end. Any others are
        // filtered by title like normal rows.
        val existingAdRowItem =
            headerItems.firstOrNull {
                it.type == RowType.ADVERTISEMENT
            }

        headerItems.addAll(newHeaders)

        val seen = mutableSetOf<Any?>()
        // Identity comparison keeps the held advertisement row out. Only the first row of each
        // title survives, and untitled rows all share the empty title. Example: [A, Ad, C, A]
        // merged with itself ends as [A, C, Ad].
        val deduplicated = headerItems.filter { it !== existingAdRowItem && seen.add(it.headerTitle) }

        headerItems.clear()
        headerItems.addAll(deduplicated)

        existingAdRowItem?.let { headerItems.add(it) }
    }

    /**
     * Resetting loading and focus stops a recreated view from showing stale state. Clearing the
     * binding releases the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isLoading.value = false
        focusedItem.value = null
        viewBinding = null
    }

    /**
     * Final, so every subclass uses this layout and binding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.mobile_base_promotion_fragment_compose, container, false)
        // Fails fast if the layout lacks the ComposeView; the value itself is not used afterwards.
        val homeCView =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.homeCView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.homeCView)),
                )
        // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        viewBinding = MobileBasePromotionFragmentComposeBinding.bind(layout)
        return layout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Set in onCreateView, which always runs before this.
        val binding = viewBinding!!
        super.onViewCreated(view, savedInstanceState)
        binding.homeCView.setContent {
            PromotionScreen(this@PromotionBaseFragment)
        }
        // Hides any keyboard left open from the previous screen.
        getView()?.let { fragmentView -> activity?.hideKeyboard(fragmentView) }
    }
}
