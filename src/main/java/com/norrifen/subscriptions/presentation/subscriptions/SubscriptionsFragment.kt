/*
 * Hosts the subscriptions screen. It gets its view model from the injected factory and observes
 * its view state so errors reach handleError. It starts the first fetch and renders Compose
 * content inside an inflated view binding. The view model and repository are public so
 * FragmentCallback can reach them.
 */
package com.norrifen.subscriptions.presentation.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.observeLiveData
import com.torbevia.myaccount.databinding.ComposeViewBinding
import app.injection.MultiViewModelFactory
import javax.inject.Inject
import app.crash.GlobalState

class SubscriptionsFragment : BaseFragment() {
    @Inject lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: SubscriptionsViewModel
    private var _binding: ComposeViewBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepositoryImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, factory).get(
                com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsViewModel::class.java
            )
        // errorObserver is declared below, but property initializers run during construction, so
        // it is already set when onCreate runs.
        observeLiveData(viewModel.viewState, this, errorObserver)
        viewModel.fetchSubscriptionData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeViewBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment object stays
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding!!
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        binding.composeView.setContent {
            ComposableScreenContent(this@SubscriptionsFragment)
        }
    }

    private val errorObserver = ErrorObserver(this)
}
