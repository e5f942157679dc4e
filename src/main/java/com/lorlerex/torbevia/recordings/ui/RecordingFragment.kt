/*
 * Shows in-progress recordings and the free recording space in a RecyclerView screen.
 * onViewCreated gets a fragment-scoped RecordingsViewModel, and inside one run block it observes
 * the list, space and delete-result LiveData with the view lifecycle before starting the
 * recording-list and space loads. Results reach the screen only through those observers. Row
 * clicks toggle positions in selectedItems, and back always goes to a fixed global destination.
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

class RecordingFragment : BaseFragment() {

    @Inject
    lateinit var factory: MultiViewModelFactory

    internal lateinit var viewModel: RecordingsViewModel
    private var _binding: FragmentRecordingsBinding? = null
    internal val binding get() = _binding!!
    /**
     * Lives as long as the fragment, not the view. Each click flips the position's membership in
     * selectedItems and refreshes just that item.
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
        // Enabled immediately and tied to the fragment's lifecycle, so every back press while the
        // fragment exists navigates to the global destination instead of popping.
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
        // The adapter is cleared before the view is destroyed so the long-lived adapter no longer
        // references this RecyclerView. After _binding is nulled, any binding access throws.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // The same view model instance survives view recreation because it is scoped to the
        // fragment.
        viewModel = ViewModelProvider(this, factory)[RecordingsViewModel::class.java]

        // Observers are attached before the loads start, so the first posted values are not
        // missed.
        viewModel.run {
            recordingsLiveData.observe(viewLifecycleOwner) {
                recordings = it
                // The no-data text shows only for an empty list.
                binding.txtNoData.isVisible = recordings.isNotEmpty().not()
                adapter.submitList(recordings)
            }
            availableSpaceLiveData.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                val total = it.totalSpace
                val used = it.usedSpace
                var percentage = 0
                if (total > 0) {
                    // Integer math truncates: total 1000 and used 750 give 250 * 100 / 1000 = 25,
                    // which is at or below 30 and clears the pending flag.
                    percentage = ((total - used) * 100) / total
                    binding.txtSpace.text = "${getString(R.string.ma_pvr_space)}: $percentage%"
                } else {
                    // A non-positive total leaves percentage at 0, which the check below treats as
                    // low space.
                    binding.txtSpace.text = "${getString(R.string.ma_pvr_space)}: 0%"
                }
                // The low-space state is flagged only once, at 30% free space or less.
                if (percentage <= 30 && lowSpaceWarningPending) {
                    lowSpaceWarningPending = false
                }
            }
            deleteResultLiveData.observe(viewLifecycleOwner) {
                // Navigates up on any delete result, whatever its content.
                findNavController().navigateUp()
            }
            getRecordingItems()
            getRecordingsAvailableSpace()
        }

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
