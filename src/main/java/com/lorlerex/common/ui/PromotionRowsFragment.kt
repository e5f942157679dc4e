/*
 * Row fragment nested in a BaseRowsFragment that holds the leanback rows, keeps lazily built card
 * presenters for each row style, and turns clicked items into navigation. Two RowItemListener
 * instances handle selection and clicks; they share state only through this fragment's focusedCard
 * and selectedPosition fields. The parent must be a BaseRowsFragment, checked on attach and again
 * when promotionFragment is first read. navigateToItem picks a destination by item type, with a
 * channel resolved to an EPG entry or, when isHuaweiManufacturer() is true, handed back to the
 * parent.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.ActionItem
import com.lorlerex.common.extensions.isHuaweiManufacturer
import cy.com.cyta.cytavisiongo.R
import app.crash.FocusAware
import app.lists.ErrorRowsFragment
import predicates.PlayablePredicates
import presenters.CardPresenter

class PromotionRowsFragment : ErrorRowsFragment() {
    /**
     * Resolved on first read; throws IllegalStateException if the parent is missing or not a
     * BaseRowsFragment.
     */
    internal val promotionFragment by lazy {
        parentFragment as? BaseRowsFragment ?: throw IllegalStateException(
            "Parent fragment must extend TvPromotionRowsFragment"
        )
    }

    /**
     * Holds the rows; CardPresenter is its single presenter, and init installs it as the fragment
     * adapter.
     */
    internal val rowAdapter: ArrayObjectAdapter = ArrayObjectAdapter(CardPresenter())

    /** The rows (BaseRowsFragment.addRow adds to it). */
    internal val rowsAdapter: ArrayObjectAdapter get() = rowAdapter

    // The card presenters of the row styles, built by RowFactory once attached.
    internal val portraitPresenter by lazy { RowFactory(this, 7)() as PresenterSelector }
    /**
     * Each RowFactory result is cast to the expected type, so a mismatch throws ClassCastException
     * on first access rather than at construction.
     */
    internal val smallPortraitPresenter by lazy { RowFactory(this, 11)() as Presenter }
    internal val jumboPortraitPresenter by lazy { RowFactory(this, 1)() as Presenter }
    internal val programPortraitPresenter by lazy { RowFactory(this, 2)() as Presenter }
    internal val top10Presenter by lazy { RowFactory(this, 3)() as Presenter }
    internal val landscapePresenter by lazy { RowFactory(this, 10)() as Presenter }
    internal val largeLandscapePresenter by lazy { RowFactory(this, 8)() as PresenterSelector }
    internal val promoPresenter by lazy { RowFactory(this, 5)() as Presenter }
    internal val channelPresenter by lazy { RowFactory(this, 9)() as PresenterSelector }
    internal val seasonPresenter by lazy { RowFactory(this, 4)() as Presenter }
    internal val promotionCarouselPresenter by lazy { RowFactory(this, 6)() as Presenter }

    private val row1 by lazy { ListRow(HeaderItem(0, null), ArrayObjectAdapter()) }
    private val row2 by lazy { ListRow(HeaderItem(1, null), ArrayObjectAdapter()) }
    private val row3 by lazy { ListRow(HeaderItem(2, null), ArrayObjectAdapter()) }
    private val row4 by lazy { ListRow(HeaderItem(3, null), ArrayObjectAdapter()) }
    private val row5 by lazy { ListRow(HeaderItem(4, null), ArrayObjectAdapter()) }
    private val row6 by lazy { ListRow(HeaderItem(5, null), ArrayObjectAdapter()) }
    private val row7 by lazy { ListRow(HeaderItem(6, null), ArrayObjectAdapter()) }
    private val row8 by lazy { ListRow(HeaderItem(7, null), ArrayObjectAdapter()) }
    private val row9 by lazy { ListRow(HeaderItem(8, null), ArrayObjectAdapter()) }
    private val row10 by lazy { ListRow(HeaderItem(9, null), ArrayObjectAdapter()) }
    private val row11 by lazy { ListRow(HeaderItem(10, null), ArrayObjectAdapter()) }

 /**
  * Position of the last selected card in its row, -1 until the first selection; RowItemListener
  * reads it as the previous position before overwriting it.
  */
 internal var selectedPosition:Int=-1
    init {
        // Separate listener instances for selection and clicks, so any state they share must live
        // on this fragment.
        setOnItemViewSelectedListener(RowItemListener(this))
        setOnItemViewClickedListener(RowItemListener(this))
        // Provide a row adapter for this card row fragment to populate from.
        adapter = rowAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails early at attach instead of at the first promotionFragment access.
        check(parentFragment is BaseRowsFragment) { "Parent fragment must extend TvPromotionRowsFragment" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        promotionFragment.rowsHolder.apply {
            setAlignment(resources.getDimensionPixelOffset(R.dimen.tv_row_top_spacing) * 2)
        }
    }

    /**
     * Card that last took selection, if it was FocusAware; RowItemListener clears its flag before
     * replacing it.
     */
    internal var focusedCard: FocusAware? = null

    /**
     * Items of any type other than Playable and ActionItem are ignored.
     */
    fun navigateToItem(item: Any?) {
        when (item) {
            is Playable -> {
                when (item.type) {
                    // MOVIE and every other non-channel type take the same
                    // PlayableNavDirections(item, 5) route.
                    ItemType.MOVIE -> findNavController().navigate(
                        PlayableNavDirections(item, 5)
                    )

                    ItemType.CHANNEL -> {
                        // Here the channel goes to the parent's onPlayableHighlighted instead of
                        // navigating.
                        if (isHuaweiManufacturer()) {
                            promotionFragment.onPlayableHighlighted(item)
                        } else {
                            // A null or empty EPG list also leaves the click without effect.
                            item.channelEpg
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    // Takes the last EPG entry that matches the predicate. If
                                    // none match, the click is ignored.
                                    val tvContent = it.lastOrNull(PlayablePredicates.predicate) ?: return@let
                                    findNavController().navigate(
                                        PlayableNavDirections(
                                            tvContent, 5
                                        )
                                    )
                                }
                        }

                    }

                    else -> {
                        findNavController().navigate(
                            PlayableNavDirections(
                                item, 5
                            )
                        )
                    }
                }
            }

            is ActionItem -> {
                // Items with children navigate by subjectId with 4; the others pass their rowTitle
                // alongside subjectId.
                if (item.hasChildren) {
                    findNavController().navigate(
                        PlayableNavDirections(
                            item.subjectId, 4
                        )
                    )
                } else {
                    findNavController().navigate(
                        PlayableNavDirections(
                            item.subjectId, item.rowTitle
                        )
                    )
                }
            }
        }
    }

}
