/*
 * Shows the home screen's rows and headers and sends item clicks to playback, watchlist and
 * stream-lock calls on HomeViewModel and its repositories. onCreate loads row titles and home data
 * and rebuilds them when a "changeLanguage" fragment result arrives. onViewCreated observes
 * viewState and three list LiveData sources, and each list change reloads one list. onRowUpdated
 * applies a row update from an (index, rows, isNew) triple to headerItems.
 */
package com.lorlerex.home.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import app.crash.GlobalState
import config.AppConfig
import com.lorlerex.api.repositoriesimpl.VideoController
import com.lorlerex.common.repositories.requestStreamWithLock
import kotlin.jvm.internal.Ref
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.ui.PromotionBaseFragment
import cy.com.cyta.cytavisiongo.R
import kotlin.Triple
import kotlinx.coroutines.launch

@UnstableApi
class HomeFragment : PromotionBaseFragment() {

    val eventListener: HomeStateObserver = HomeStateObserver(this)

    override fun showsTitle(): Boolean {
        return false
    }

    override fun showsRemoteMenu(): Boolean {
        return AppConfig.remoteMenuEnabled
    }


    lateinit var homeViewModel: HomeViewModel

    /**
     * The ref starts as false, so the result is false unless addToWatchlist sets its element
     * before it returns.
     */
    override fun canSelect(item: Playable): Boolean {
        val canSelect = Ref.BooleanRef()
        homeViewModel.addToWatchlist(item, canSelect)

        return canSelect.element
    }

    override fun onItemClick(playable: Playable) {
        // Runs once the fragment is at least CREATED, clears the global loading flag, then
        // requests the stream through requestStreamWithLock with the repository's default lock
        // check.
        lifecycleScope.launchWhenCreated {
            GlobalState.setLoadingFlag(false)
            val viewModel = homeViewModel
            if (playable != null) {
                val successCallback = HomeActionHandler(this@HomeFragment, 1)
                val playbackType = HomeFragmentCallback(this@HomeFragment, 4)
                viewModel.videoRepository
                    .requestStreamWithLock(
                        playable,
                        VideoRepository.defaultCheckLock,
                        onSuccess = { successCallback.invoke() },
                        onError = playbackType
                    )
            }
        }
    }

    override fun onPlayableClick(item: Playable?) {
        // A null item does nothing.
        item ?: return
        val successCallback = HomeActionHandler(this, 0)
        val playbackType = HomeFragmentCallback(this, 3)

        // The cast throws unless the view model's repository is a VideoController.
        val videoRepository = homeViewModel.videoRepository as VideoController
        videoRepository.currentPlayable = item
        // Both values are set before playAsset, so they are already current when playback starts.
        // For example, ERT_CHANNEL gives LIVE and any type other than the two ERT types gives VOD.
        videoRepository.playType =
            if (item.type == ItemType.ERT_PROGRAM || item.type == ItemType.ERT_CHANNEL) PlayType.LIVE else PlayType.VOD

        homeViewModel.playAsset(item, playbackType) { successCallback.invoke() }
    }


    fun onRowUpdated(result: Triple<Int, RowItems, Boolean?>) {
        // A null third value counts as not new.
        val isNew = result.third == true
        if (result.second.items.isNotEmpty()) {
            // An existing row with items rebuilds its header and replaces the first header of the
            // same type. If no header has that type, the update is dropped.
            if (!isNew) {
                val item = buildHeader(result.second)
                val index = this.headerItems.indexOfFirst { it.type == item.type }
                if (index >= 0) {
                    this.headerItems[index] = item
                }
            } else {
                addRow(result.second, result.first, true)
            }
        } else if (isNew) {
            this.headerItems.removeAt(result.first)
        }
    }

    suspend fun onCreateLanguageChange() {
        // Headers are cleared first so the reload builds them again instead of adding to the old
        // ones.
        headerItems.clear()
        homeViewModel.getHomeData()
    }

    /**
     * The three handlers reload bookmarks, favourite channels and favourite movies, each called
     * with true.
     */
    suspend fun onFirstListChanged() = homeViewModel.homeRepository.getBookmarks(true)

    suspend fun onSecondListChanged() = homeViewModel.homeRepository.getFavoriteChannels(true)

    suspend fun onThirdListChanged() = homeViewModel.homeRepository.getFavoriteMovies(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        lifecycleScope.launch {
            val titles = resources.getStringArray(R.array.header_names).toList()
            // The titles are replaced rather than appended to, so calling this again never
            // duplicates them. They are in place before getHomeData builds the rows.
            homeViewModel.homeRepository.rowTitles.clear()
            homeViewModel.homeRepository.rowTitles.addAll(titles)

            homeViewModel.getHomeData()
        }

        // Rebuild the rows after the language has been changed
        setFragmentResultListener("changeLanguage", LanguageChangeListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launchWhenStarted {
            // The observer is registered before refreshHome, so it receives the refreshed state.
            homeViewModel.viewState.observeLiveData(this@HomeFragment, eventListener)
            homeViewModel.refreshHome()
        }

        GlobalState.setLoadingFlag(true)
        // Home is where the start-up ends: pending deep links may run now, and the drawer is filled.
        GlobalState.appReady = true
        GlobalState.setRefreshFlag(true)
        // Each emission ignores its value and launches one reload. A null LiveData adds no
        // observer.
        homeViewModel.homeLiveData?.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                onFirstListChanged()
            }
        }
        homeViewModel.secondaryLiveData?.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                onSecondListChanged()
            }
        }

        homeViewModel.tertiaryLiveData?.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                onThirdListChanged()
            }
        }

        view.contentDescription = getString(R.string.nav_home)
    }

}
