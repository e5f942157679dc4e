/*
 * Shows finished recordings and the free recording space in a RecyclerView screen. onViewCreated
 * gets a fragment-scoped RecordingsViewModel and observes its three LiveData streams with the view
 * lifecycle. It then asks the view model to load the recorded items and the available space, and
 * the results arrive later through those observers. The adapter's click callback toggles positions
 * in selectedItems, and back always navigates to a fixed global destination.
 */
package com.lorlerex.torbevia.recordings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.PVRTaskItem
import com.lorlerex.common.extensions.toggleItem
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentRecordingsBinding
import app.injection.MultiViewModelFactory
import javax.inject.Inject
import app.crash.GlobalState

class RecordedFragment : BaseFragment() {

    @Inject
    lateinit var factory: MultiViewModelFactory

    internal lateinit var viewModel: RecordingsViewModel
    private var _binding: FragmentRecordingsBinding? = null
    internal val binding get() = _binding!!
    /**
     * The adapter is built once per fragment instance, so it outlives any single view. The
     * callback toggles the clicked position in selectedItems and rebinds only that row.
     */
    internal val adapter: RecordingsAdapter = RecordingsAdapter {
        @Suppress("UNCHECKED_CAST")
        (selectedItems as MutableList<Int?>).toggleItem(it as Int)
        adapter.notifyItemChanged(it)
    }
    internal var lowSpaceWarningPending = true
    internal var recordings = emptyList<PVRTaskItem>()
    internal val selectedItems = arrayListOf<Int>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with the fragment as lifecycle owner and enabled from the
        // start. Back therefore goes to the global destination instead of popping the back stack,
        // and the callback is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedHandler())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecordingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached first to stop it keeping the
        // destroyed RecyclerView registered. The binding is nulled last, and the binding getter
        // throws after that.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // Scoped to this fragment, so the same instance comes back when the view is recreated.
        viewModel = ViewModelProvider(this, factory)[RecordingsViewModel::class.java]
        viewModel.recordingsLiveData.observe(viewLifecycleOwner) {
            recordings = it
            // Shows the no-data message only when the list is empty.
            binding.txtNoData.isVisible = recordings.isNotEmpty().not()
            adapter.submitList(recordings)
        }
        viewModel.availableSpaceLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val total = it.totalSpace
            val used = it.usedSpace
            var percentage = 0
            if (total > 0) {
                // Free space is a truncated integer percent: total 500 and used 400 give (100 *
                // 100) / 500 = 20, and total 3 with used 1 gives 200 / 3 = 66.
                percentage = ((total - used) * 100) / total
                binding.txtSpace.text = "${getString(R.string.ma_pvr_space)}: $percentage%"
            } else {
                // With a zero or negative total, percentage stays 0, so the check below counts it
                // as low space.
                binding.txtSpace.text = "${getString(R.string.ma_pvr_space)}: 0%"
            }
            // The low-space state is flagged only once, at 30% free space or less.
            if (percentage <= 30 && lowSpaceWarningPending) {
                lowSpaceWarningPending = false
            }
        }
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner) {
            // Any posted delete result, whatever its value, leaves this screen.
            findNavController().navigateUp()
        }

        // Both loads run asynchronously, and the observers above are already registered to receive
        // them.
        viewModel.getRecordedItems()
        viewModel.getRecordingsAvailableSpace()
        binding.recyclerView.let {
            it.adapter = adapter
            it.requestFocus()
        }

    }

    private inner class BackPressedHandler : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(R.id.action_global_soeasyFragment)
        }
    }

}
