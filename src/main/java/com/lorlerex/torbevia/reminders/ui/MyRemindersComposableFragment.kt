/*
 * Hosts the reminders screen as Compose content inside a view-binding layout. On view creation it
 * gets a fragment-scoped view model, observes its view state and starts loading. The Compose
 * screen reads the view model's separate state flow directly. The view-state observer only keeps
 * the latest reminders flow. Deletion goes back through the view model using the reminders marked
 * in that UI state.
 */
package com.lorlerex.torbevia.reminders.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.extensions.observeLiveData
import cy.com.cyta.cytavisiongo.databinding.FragmentMyRemindersComposableBinding
import app.injection.MultiViewModelFactory
import javax.inject.Inject
import androidx.compose.runtime.collectAsState
import com.lorlerex.torbevia.reminders.ui.composables.RemindersScreen
import kotlinx.coroutines.flow.Flow
import mvi.UiState
import app.crash.GlobalState

class MyRemindersComposableFragment: BaseFragment() {

    private var binding: FragmentMyRemindersComposableBinding? = null

    internal var selectedReminders: List<ReminderItem> = emptyList()
    internal val reminders = mutableListOf<ReminderItem>()

    /** The reminders the items flow last emitted (the flow's observer hands them over). */
    var reminders2: List<ReminderItem>
        get() = reminders
        set(value) {
            // Clears and refills in place, so the `reminders` list object stays the same and any
            // holder of it sees the new contents.
            reminders.clear()
            reminders.addAll(value)
        }
    @Inject
    lateinit var factory: MultiViewModelFactory
    private lateinit var viewModel: MyRemindersViewModel
    /**
     * Only a RemindersViewState with a non-null flow changes anything here; every other state is
     * ignored.
     */
    private val stateObserver: (UiState) -> Unit = { state ->
        when (state) {
            is RemindersViewState -> {
                // Error states and post-deletion states carry no flow, so the last flow received
                // is kept rather than reset to null.
                if(state.itemsFlow !=null)
                    itemsFlow = state.itemsFlow

            }

            else -> {}
        }
    }

    private var itemsFlow: Flow<List<ReminderItem>>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. When there is nothing left to pop,
        // the activity is finished instead of being left on an empty back stack.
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
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentMyRemindersComposableBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after its view is gone; the
        // fragment itself can outlive them.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // Scoped to the fragment, so the same view model and its loaded state survive view
        // re-creation.
        viewModel = ViewModelProvider(this, factory)[MyRemindersViewModel::class.java]
        // The observer is registered before the load starts, so the states produced by the load go
        // through stateObserver.
        viewModel.viewState.observeLiveData(this, stateObserver)
        viewModel.getReminders()

        // The binding is only non-null between onCreateView and onDestroyView. collectAsState
        // makes the screen recompose whenever the state flow emits.
        binding!!.myRemindersComposeView.setContent {
            RemindersScreen(
                uiState = viewModel.state.collectAsState()
            )
        }

    }

    fun deleteSelectedReminders() {
        // Takes the list to delete from the current UI state at the moment of the call, not from
        // selectedReminders.
        viewModel.deleteReminders(viewModel.state.value.remindersToDelete)
    }

}
