/*
 * Loads the content of the page named by pageAlias through DynamicDataViewModel and refetches it
 * when a "changeLanguage" fragment result reports a language or ribbon change. View-state updates
 * go to ViewStateObserver, which passes rows and errors back to this fragment. onCreate must build
 * the view model before onViewCreated observes it or click handlers use it. Shared GlobalState is
 * also kept here: the loading flag and search query are set on view creation, the flag is cleared
 * on item click, and the query is reset when the view is destroyed.
 */
package com.lorlerex.dynamicdata.view

import app.adapters.PlayableActionFunction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.PromotionBaseFragment
import com.lorlerex.dynamicadata.view.DynamicDataViewModel
import cy.com.cyta.cytavisiongo.R
import java.util.Locale
import kotlinx.coroutines.launch
import app.crash.GlobalState

@UnstableApi
class DynamicDataFragment: PromotionBaseFragment() {
    /**
     * Assigned in onCreate; canSelect, onPlayableClick and onViewCreated read it, so they must not
     * run before onCreate.
     */
    lateinit var dynamicDataViewModel: DynamicDataViewModel
    private val stateObserver = ViewStateObserver(this)

    override fun showsTitle(): Boolean { return false }

    /**
     * Selection is allowed only when addToWatchlist returns true for the item.
     */
    override fun canSelect(item: Playable): Boolean {
        return dynamicDataViewModel.addToWatchlist(item)
    }

    /**
     * Clears the loading flag that onViewCreated set to true; the clicked item is not used.
     */
    override fun onItemClick(pos: Playable) {
        lifecycleScope.launch {
            GlobalState.setLoadingFlag(false)
        }
    }

    override fun onPlayableClick(item: Playable?) {
        // A null item is ignored and nothing is played.
        item ?: return
        val onSuccess = PlayableActionFunction(this, item, 16)
        // Success runs the PlayableActionFunction built above, and failure goes to handleError.
        dynamicDataViewModel.playAsset(item, { onSuccess() }) { e -> handleError(e) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dynamicDataViewModel = ViewModelProvider(
            this,
            viewModelFactory)
            .get(DynamicDataViewModel::class.java)

        lifecycleScope.launch {
            dynamicDataViewModel.getPageContent(pageAlias)
        }

        // Refetches only when either flag is true, then clears the stored result so it is not
        // delivered again; if both flags are false the result is left in place.
        setFragmentResultListener("changeLanguage") { _, bundle ->
            val changeLanguageCategoryRows = bundle.getBoolean("checkForLanguageChange")
            val changeRibbonsOrder = bundle.getBoolean("checkForRibbonUpdate")
            if (changeLanguageCategoryRows || changeRibbonsOrder) {
                lifecycleScope.launch {
                    dynamicDataViewModel.getPageContent(pageAlias)
                }
                clearFragmentResult("changeLanguage")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the search query that onViewCreated filled from the page alias.
        GlobalState.searchQueryState.value = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // The fragment is the lifecycle owner, so updates stop when the fragment is destroyed,
            // not when its view is.
            dynamicDataViewModel.viewState.observe(this@DynamicDataFragment, stateObserver)
        }

        GlobalState.setLoadingFlag(true)
        GlobalState.profileFlag = true
        view.contentDescription = getString(R.string.nav_home)
        val focusManager = GlobalState.searchQueryState
        // Example: alias "home" uppercases to "HOME" and clears the query, alias "news" stores
        // "news", and a null alias stores "".
        if (pageAlias?.uppercase(Locale.ROOT) != "HOME")
            focusManager.value = pageAlias ?: ""
        else
            focusManager.value = ""
        // Missing arguments give false, the same as an absent showTitle key.
        val showPageTitle = arguments?.let {
            it.getBoolean("showTitle")
        } ?: false
        // The showTitle flag is stored in isLoading; when it is true, the pageTitle argument,
        // which may be null, becomes focusedItem.
        isLoading.value = showPageTitle
        if (isLoading.value) {
            val pageTitle = arguments?.getString("pageTitle")
            focusedItem.value = pageTitle
        } else
            focusedItem.value = null
    }

}
