/*
 * Routes each value emitted by observed LiveData to one screen, chosen by the integer kind fixed
 * at construction. onChanged casts the value to that kind's view-state type and the target to the
 * matching fragment or Compose state. It then pushes errors, rows, items, filters or navigation
 * into that target. Beyond the two constructor values the observer keeps no state of its own.
 * Several branches read or write shared objects: GlobalState's error flow, stored preferences and
 * AppConfig.showExtras.
 */
package app.observers

import config.AppConfig
import app.crash.GlobalState
import app.lists.DispatchRunnable
import app.dispatch2.DispatchingFunction
import app.prefs.PrefsHelper
import app.search.adapters.TagAdapter
import logging.AppLogger
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.extensions.hideKeyboard
import com.lorlerex.common.extensions.navigateWithPopUpToInclusive
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.DispatchingLambda
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.kids.presentation.KidsViewState
import com.lorlerex.kids.presentation.create.KidsProfilesAvatarsFragment
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import com.lorlerex.ondemand.view.OnDemandFragment
import com.lorlerex.ondemand.view.OnDemandViewState
import com.lorlerex.ondemand.view.OnDemandWaterfallFragment
import com.lorlerex.ondemand.view.OnDemandWaterfallParentFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.player.zapping.ObserverAdapter
import com.lorlerex.recommendations.presentation.RecommendationsViewState
import com.lorlerex.recommendations.presentation.ScreensaverFragment
import com.lorlerex.search.presentation.NewSearchParentFragment
import com.lorlerex.search.presentation.SearchParentFragment
import com.lorlerex.search.presentation.SearchViewState
import com.lorlerex.search.presentation.SelectedItemTextBinder
import com.lorlerex.search.presentation.WaterfallGridFragment
import com.lorlerex.settings.view.AccessibilityFragment
import com.lorlerex.settings.view.SettingsFragment
import com.lorlerex.settings.view.SettingsViewState
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment
import com.lorlerex.torbevia.reminders.ui.MyRemindersFragment
import com.lorlerex.torbevia.reminders.ui.RemindersViewState
import com.torbevia.myaccount.presentation.rates.RatesFragment
import com.torbevia.myaccount.presentation.rates.RatesViewState
import com.torbevia.myaccount.presentation.rentalhistory.RentalHistoryFragment
import com.torbevia.myaccount.presentation.rentalhistory.RentalsViewState
import com.torbevia.myaccount.presentation.viewinghistory.MyViewingHistoryFragment
import com.torbevia.myaccount.presentation.viewinghistory.ViewingHistoryViewState
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryFragment
import com.norrifen.subscriptions.presentation.billinghistory.SubscriptionsViewState
import cy.com.cyta.cytavisiongo.R

/**
 * Each kind pairs one target type with one value type, and both are cast unchecked, so a
 * mismatched kind and target throws ClassCastException. Any kind outside 2..18 falls to the
 * billing-history branch.
 */
class ChangeObserver(val target: Any, val kind: Int): Observer<Any?> {
    /**
     * Kinds with no branch of their own, such as 3, 7, 14 and 15, also reach the else branch, so
     * they too expect a SubscriptionsViewState and a BillingHistoryFragment.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The emitted value is written into the Compose state unchanged, null included, and
            // anything reading that state sees it on the next recomposition.
            2 -> (target as MutableState<Any?>).value = value
            4 -> {
        val state = value as KidsViewState
        val fragment = target as KidsProfilesAvatarsFragment

        fragment.handleError(state.error)

        // fragment result
        if (state.profileCreated == true) {
            // The == true test covers a nullable flag, so both null and false skip navigation.
            // Navigation pops back to kidsProfilesFragment inclusively and opens
            // CreateProfileNavDirections(0).
            fragment.findNavController().navigateWithPopUpToInclusive(R.id.kidsProfilesFragment, CreateProfileNavDirections(0))
        }

        if (state.profileEdited == true) {
            // The result must be set before navigateUp so the previous screen's result listener
            // receives it. checkForEditKidProfile is the negation of the stored isInKidMode flag,
            // which defaults to false, so with nothing stored the bundle carries true.
            fragment.setFragmentResult("editKidProfile", bundleOf(("checkForEditKidProfile" to !PrefsHelper.getPrefs().getBoolean("isInKidMode", false)), ("profileId" to state.profileId), ("newAvatar" to state.newAvatar)))
            fragment.findNavController().navigateUp()
        }
    }
            5 -> {
        val state = value as OnDemandViewState
        val items = state.items

        (target as OnDemandFragment).let {
            it.handleError(state.error)
            // The cast to List<RowItems> is unchecked because generics are erased, so a wrong
            // element type surfaces only when the rows are read.
            it.setRows(items as List<RowItems>)
        }
    }
            6 -> {
        val state = value as OnDemandViewState

        // handle error
        state.error?.let { GlobalState.postError(it) }

        // replace the cached items
        val cachedItems = state.cachedList
        
        // A non-empty cached list replaces everything; otherwise the fresh waterfall response is
        // used.
        if (!cachedItems.isEmpty()) {
            with(target as OnDemandWaterfallFragment) {
                rowsAdapter.clear()

                // The offset is the cached size minus the page-limit resource. If the limit were
                // 20, a cached list of 60 gives 40 and a cached list of 10 gives -10.
                onDemandViewModel.offset = cachedItems.size - resources.getInteger(R.integer.vod_waterfall_limit)

                if (parentFragment is OnDemandWaterfallParentFragment) {
                    // nothing is updated on the parent fragment
                }

                return@with replaceItems(cachedItems as MutableList<Playable>)
            }
        } else {
            // A missing response yields an empty list, so replaceItems empties the grid, and
            // selectedIndex receives a null total.
            val items = state.waterfallResponse?.items ?: listOf()
            val total = state.waterfallResponse?.total

            with(target as OnDemandWaterfallFragment) {
                selectedIndex = total
            }

            // This compiles because the cast inside the with call above smart-casts the val target
            // to OnDemandWaterfallFragment.
            target.replaceItems(items.toMutableList())
        }
    }
            8 -> {
        val state = value as RecommendationsViewState

        with(target as ScreensaverFragment) {
            // The keyboard is hidden only while the fragment still has a view, because view is
            // null before creation and after destruction.
            if (state.error == null) {
                view?.let { requireActivity().hideKeyboard(it) }

                items = state.items
                showNextItem()
            } else {
                handleError(state.error)
                // After handing the error to the fragment, the shared GlobalState error flow is
                // cleared.
                GlobalState.clearErrorFlow()
            }
        }
    }
            9 -> {
        val state = value as SearchViewState
        val fragment = target as NewSearchParentFragment

        fragment.handleError(state.error)

        // searchBinding must be non-null here. This throws if the state arrives after the view is gone.
        with(fragment.searchBinding!!) {
            // On every emission, these three views follow AppConfig.showExtras, whatever the
            // search state holds.
            searchSuggestions.isVisible = AppConfig.showExtras
            searchRibbonView.isVisible = AppConfig.showExtras
            filteredText.isVisible = AppConfig.showExtras
        }

        // apply filters
        if (fragment.filterItems.isNullOrEmpty() || !state.cachedList.isEmpty()) {
            fragment.filterItems = state.filters

            fragment.applyFilters(false)
        }

        // ribbons
        state.searchRibbonsResult?.let { result ->
            fragment.focusedView = fragment.searchBinding!!.focusedView

            with(fragment.searchBinding!!) {
                // populate tags
                val tags = result.tags

                grpTags.isVisible = result.tags.isNotEmpty()

                // A new adapter is built for each ribbon result, with the binder given this
                // binding and the same tag list that is submitted.
                recTags.adapter = TagAdapter(SelectedItemTextBinder(this, tags)).apply { submitList(tags) }
            }

            result.searchRibbons.also {
                // Old rows are cleared on every result, so an empty result leaves none of the
                // previous search's rows in place.
                fragment.rowsHolder.rowsAdapter.clear()

                it.forEach { row -> fragment.addRow(row) }
                fragment.setNoResultsVisible(it.isNotEmpty())
            }
        }
    }
            10 -> {
        val state = value as SearchViewState

        if (!state.cachedList.isEmpty()) {
            with(target as WaterfallGridFragment) {
                arrayObjectAdapter.clear()
                applyFilter(state.type)

                // The start page uses the same derivation as the on-demand waterfall: the cached
                // size minus the page-limit resource.
                viewModel.searchItem.startPage = state.cachedList.size - resources.getInteger(R.integer.vod_waterfall_limit)

                (parentFragment as? NewSearchParentFragment)?.savedState = null

                return@with replaceItems(state.cachedList as MutableList<Playable>)
            }
        } else {
            val items = state.searchResponse?.items
            val total = state.searchResponse?.total

            with(target as WaterfallGridFragment) {
                selectedIndex = total

                // Here the parent is cast with as, unlike the as? in the cached branch above, so
                // any parent other than NewSearchParentFragment throws.
                if (items.isNullOrEmpty()) {
                    (parentFragment as NewSearchParentFragment).setNoResultsVisible(false)
                } else {
                    (parentFragment as NewSearchParentFragment).setNoResultsVisible(true)
                    replaceItems(items.toMutableList())
                    // The first adapter entry is read only after replaceItems has filled the grid.
                    // It is forwarded only if it is a Playable and a listener is set.
                    val item = adapter[0]

                    (item as? Playable)?.let {
                        playableSelectedListener?.setSelectedItem(it)
                    }
                }
            }
        }
    }
            11 -> {
        val state = value as SearchViewState
        val fragment = target as SearchParentFragment

        fragment.handleError(state.error)
    }
            12 -> {
        val state = value as SettingsViewState
        val fragment = target as AccessibilityFragment

        // Only the loading flag is logged; this branch changes nothing on screen because of it.
        AppLogger.log("DetailsFlow IsLoading: ${state.isLoading}")

        fragment.handleError(state.error)
    }
            13 -> {
        val state = value as SettingsViewState
        val fragment = target as SettingsFragment

        // Same handling as the accessibility branch, applied to the settings screen.
        AppLogger.log("DetailsFlow IsLoading: ${state.isLoading}")

        fragment.handleError(state.error)
    }
            16 -> {
        val state = value as RatesViewState
        val fragment = target as RatesFragment

        fragment.handleError(state.error)
        // The error is handled before the data, and the fragment receives the paged items.
        fragment.handleData(state.pagedItems)
    }
            17 -> {
        val data = value as RentalsViewState
        val fragment = target as RentalHistoryFragment

        fragment.handleError(data.error)
        // Rental history follows the same order: error first, then the state's items.
        fragment.handleData(data.items)
    }
            18 -> {
        val state = value as ViewingHistoryViewState
        val fragment = target as MyViewingHistoryFragment

        fragment.handleError(state.error)
        // Viewing history passes tableItems rather than a plain item list.
        fragment.handleData(state.tableItems)
    }
            else -> {
        // This branch is reached by every kind not matched above.
        val state = value as SubscriptionsViewState
        val fragment = target as BillingHistoryFragment

        fragment.handleError(state.error)
    }
        }
    }

}
