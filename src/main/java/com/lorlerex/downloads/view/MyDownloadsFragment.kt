/*
 * Downloads screen that fetches downloaded items page by page, deletes the selected ones through
 * the download helper and plays items offline.
 */
package com.lorlerex.downloads.view

import app.adapters.PlayableActionFunction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.observeLiveData
import cy.com.cyta.cytavisiongo.R
import app.crash.DownloadManagerHolder
import kotlinx.coroutines.launch

class MyDownloadsFragment : BaseDownloadsFragment() {

    /**
     * The search menu is shown unless the screen was opened offline (isOffline), where search
     * cannot work.
     */
    override fun showsSearchMenu() = !navArgs.isOffline

    override fun getTitleText() = getString(R.string.gen_my_downloads)

    private val navArgs: MyDownloadsFragmentArgs by navArgs()

    /**
     * Attaches dataObserver to the view state before starting the paginated fetch whose results it
     * will receive.
     */
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, factory).get(DownloadsViewModel::class.java)
        observeLiveData(viewModel.viewState, this, dataObserver)
        viewModel.fetchMyDownloadsPaginated()
    }

    override fun deleteItems() {
        // Fetched before launching, so requireContext() is called synchronously rather than inside
        // the coroutine.
        val downloadTracker = DownloadManagerHolder.getDownloadHelper(requireContext())
        lifecycleScope.launch {
            // Only Int values in itemCache are sent for deletion, and filterIsInstance drops any
            // other value.
            viewModel.deleteDownloadedVod(ArrayList(downloadsViewModelLazy.itemCache.values.filterIsInstance<Int>()), downloadTracker)
        }
    }

    override fun onItemAction(playable: Playable, onSuccess: PlayableActionFunction) {
        lifecycleScope.launch {
            // onSuccess runs only through the success callback, and a failure is ignored here.
            viewModel.playOfflineVod(playable, { onSuccess() }, {})
        }
    }


}
