/*
 * Base for paged table screens: onCreateView inflates fragment_base_table into binding.
 * onViewCreated clears the global loading flag, lets the subclass set up its views, and only then
 * attaches the shared HistoryAdapter to the recycler. The adapter's item clicks go through a
 * type-0 TableFragmentCallback, which navigates to profile selection with the clicked playable.
 * Subclasses pass their paging flow to handleData and implement deleteItems, which the delete menu
 * action calls with the adapter's selected ids.
 */
package com.torbevia.myaccount.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import cy.com.cyta.cytavisiongo.databinding.FragmentBaseTableBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ui.TableItemUI
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

abstract class BaseTableFragment : BaseFragment() {

    val adapter = HistoryAdapter(TableFragmentCallback(this, 0))

    var binding: FragmentBaseTableBinding? = null

    lateinit var factory: MultiViewModelFactory

    abstract fun setupViews()

    override fun isLoginCodePage() = true

    override fun showsTitle() = false

    override fun shouldShowLogo() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_base_table, container, false)
        binding = FragmentBaseTableBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        setupViews()
        binding!!.recycler.adapter = adapter
    }

    /**
     * Deletes the selected items
     * @param list the selected items
     */
    abstract fun deleteItems(idsToDelete: List<Int>)

    /**
     * Collects the data for any type of table item
     * @param tableFlow the paginated Flow of items
     */
    fun handleData(tableFlow: Flow<PagingData<TableItemUI>>) {
        // Clears the selection first so that ids picked under an earlier flow are not carried into
        // deleteItems.
        adapter.selectedItems.clear()
        // Collection pauses while the view is below STARTED and ends with the view's lifecycle;
        // collectLatest cancels a pending submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { tableFlow.collectLatest { adapter.submitData(it) } }
    }

    /** Shows or hides the app bar's delete action (for the table's load-state callback). */
    fun setDeleteMenuVisible(visible: Boolean) {
        deleteMenuItem?.isVisible = visible
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.menuDelete) {
        // Passes a new list copied from the selection. Returns true to consume the click; any
        // other menu item returns false without calling super.
        deleteItems(adapter.selectedItems.toMutableList())
        true
    } else false

}
