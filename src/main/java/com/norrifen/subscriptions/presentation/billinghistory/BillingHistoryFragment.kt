/*
 * Shows a subscriptions list inside a Compose view, fed by a view model's state. onCreate gets the
 * view model from the injected factory, starts observing its LiveData and launches one fetch whose
 * result or failure is sent to setState. onViewCreated clears the global loading flag and renders
 * the state flow's items. The view model must exist before any view callback, so onCreate has to
 * run first.
 */
package com.norrifen.subscriptions.presentation.billinghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.databinding.ComposeViewBinding
import app.injection.MultiViewModelFactory
import kotlinx.coroutines.launch
import app.observers.ChangeObserver
import app.crash.GlobalState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.ComposeView
import com.lorlerex.common.data.models.ui.ProductItemUI
import subscriptions.SubscriptionsContent

class BillingHistoryFragment : BaseFragment() {

    /**
     * Must be set before onCreate runs, because it is read when the view model is created.
     */
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: BillingHistoryViewModel

    private val observer = ChangeObserver(this, 19)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[BillingHistoryViewModel::class.java]
        observeLiveData(viewModel.viewState, this, observer)

        // Runs in the view model's scope, so the fetch is cancelled only when the view model is
        // cleared, not when the view is destroyed.
        viewModel.viewModelScope.launch {
            try {
                val model =
                    viewModel.getBillingHistoryCase.repository.getSubscriptions()
                viewModel.setState(SubscriptionsLoaded(model))
            } catch (exception: Exception) {
                // A failure still produces a state, so the screen leaves its initial loading state
                // on either outcome.
                exception.printStackTrace()
                viewModel.setState(BillingHistoryError(exception))
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The setContent call in onViewCreated casts this root to ComposeView, so the layout's
        // root must be one.
        val binding = ComposeViewBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // The loaded products, listed as on the subscriptions screen.
        (view as ComposeView).setContent {
            // Re-reads on every state emission; filterIsInstance drops entries of any other type,
            // so a loaded list of three with one non-product entry shows two rows.
            val items = (viewModel.stateFlow.collectAsState().value as SubscriptionsViewState).items
            SubscriptionsContent(items.filterIsInstance<ProductItemUI>().toMutableStateList()) {}
        }
    }
}
