/*
 * Shows reminders in a RecyclerView driven by a ListAdapter. When the view model's state delivers
 * a reminders flow, that flow is turned into LiveData tied to the view lifecycle. Each emitted
 * list is passed to an observer built from this fragment and its binding. The view model is
 * created, observed and asked to load in onViewCreated. The list's adapter is attached there and
 * detached again before the view is destroyed.
 */
package com.lorlerex.torbevia.reminders.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.DispatchingLambda
import com.lorlerex.player.zapping.ObserverAdapter
import cy.com.cyta.cytavisiongo.databinding.FragmentMyRemindersBinding
import app.injection.MultiViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mvi.UiState
import app.crash.GlobalState

class MyRemindersFragment : BaseFragment() {

    private var binding: FragmentMyRemindersBinding? = null

    internal var selectedReminders: List<ReminderItem> = emptyList()
    internal val reminders = mutableListOf<ReminderItem>()

    /**
     * Created with the fragment, so it outlives each view. That is why onDestroyView has to detach
     * it.
     */
    internal val adapter = ReminderAdapter(::reminderClick)

    @Inject
    lateinit var factory: MultiViewModelFactory
    private lateinit var viewModel: MyRemindersViewModel

    private val stateObserver: (UiState) -> Unit = { state ->
        when (state) {
            is RemindersViewState -> {
                // States without a flow, such as errors or the state after a deletion, leave the
                // current flow and its observers alone.
                if(state.itemsFlow != null) {
                    itemsFlow = state.itemsFlow
                    // Bound to viewLifecycleOwner, so this observation stops when the view is
                    // destroyed, even though the fragment remains.
                    state.itemsFlow.asLiveData().observe(viewLifecycleOwner, ObserverAdapter(DispatchingLambda(this, binding!!, 7), 7))
                }

            }

            else -> {}
        }
    }

    private var itemsFlow: Flow<List<ReminderItem>>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMyRemindersBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter here releases its link to the RecyclerView. The binding must still
        // be non-null at this point, so this runs before it is cleared.
        binding!!.recReminders.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Called inside the binding's apply block. The fragment's onViewCreated still runs
            // before any view model setup.
            super.onViewCreated(view, savedInstanceState)
            GlobalState.setLoadingFlag(false)
            viewModel = ViewModelProvider(this@MyRemindersFragment, factory)[MyRemindersViewModel::class.java]
            viewModel.viewState.observeLiveData(this@MyRemindersFragment, stateObserver)
            viewModel.getReminders()
            recReminders.apply {
                adapter = this@MyRemindersFragment.adapter
                // Gives the list focus as soon as it is shown.
                requestFocus()
            }
        }
    }


    private fun reminderClick(item: Any?) {
        // The cast throws ClassCastException for anything that is not a ReminderItem, null
        // included.
        item as ReminderItem
    }

}
