/*
 * A paged adapter that renders each Playable with Compose inside the item_my_watchlist card,
 * diffing pages with one shared PlayableDiffCallback. Each holder keeps this adapter, and on bind
 * both the item and the adapter are passed to PlayableItemContent, which is run in the holder's
 * ComposeView.
 */
package app.adapters

import androidx.compose.runtime.currentComposer
import cy.com.cyta.cytavisiongo.databinding.ItemMyWatchlistBinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorlerex.common.data.models.Playable
import com.lorlerex.downloads.view.DownloadsCallback
import com.google.android.material.card.MaterialCardView
import cy.com.cyta.cytavisiongo.R

class WatchlistAdapter(val downloadsHost: DownloadsCallback) : PagingDataAdapter<Playable, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    val itemCache = LinkedHashMap<Any?, Any?>()
    val stateCache = LinkedHashMap<Any?, Any?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_watchlist, parent, false)
        // Only the compose view is checked before binding; if it is absent, the thrown message
        // carries its resource name.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.searchResultsCompose)
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.searchResultsCompose)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = ItemMyWatchlistBinding.bind(view)
        return MaterialCardViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as MaterialCardViewHolder) {
            // getItem returns null for placeholders, so the !! makes such a position throw
            // NullPointerException.
            val playable = getItem(position)!!
            // setContent replaces the previous composition, so a recycled holder shows only the
            // newly bound playable.
            binding.searchResultsCompose.setContent {
                PlayableItemContent(playable, adapter).invoke(currentComposer, 0)
            }
        }
    }

    companion object {
        /**
         * One callback instance is created with the companion and shared by every
         * WatchlistAdapter.
         */
        val DIFF_CALLBACK = PlayableDiffCallback()
    }
}
