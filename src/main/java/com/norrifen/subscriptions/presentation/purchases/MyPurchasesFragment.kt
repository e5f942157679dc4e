/*
 * Shows purchases in a Compose screen hosted in an inflated layout. onCreate gets the view model
 * from factory, which must already be set, and sends each view state's error to handleError
 * through ErrorObserver. onCreateView builds the binding that onViewCreated requires and
 * onDestroyView clears, and each onResume fetches purchases for a range ending now. The Compose
 * content receives two PurchasesCallback instances that refetch a chosen month or navigate.
 */
package com.norrifen.subscriptions.presentation.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings


import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.startOfMonth

import cy.com.cyta.cytavisiongo.R

import com.torbevia.myaccount.databinding.ComposeViewBinding

import app.crash.GlobalState

import app.injection.MultiViewModelFactory

import org.threeten.bp.ZonedDateTime

@Suppress("unused")
class MyPurchasesFragment : BaseFragment() {

    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: MyPurchasesViewModel
    var binding: ComposeViewBinding? = null
    val navArgs: MyPurchasesFragmentArgs by navArgs()
    val createdAt: ZonedDateTime = ZonedDateTime.now()
    private val errorObserver = ErrorObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so the view model and its state outlive configuration changes.
        viewModel = ViewModelProvider(this, factory)[MyPurchasesViewModel::class.java]
        observeLiveData(viewModel.viewState, this, errorObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_purchases_composable, container, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.myPurchasesComposeView)
        // Fails fast with the missing id's resource name instead of binding a null view.
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.myPurchasesComposeView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // A root other than ConstraintLayout makes this cast throw.
        val root = view as ConstraintLayout
        binding = ComposeViewBinding(root, composeView, 5)
        return root
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment lives on; onCreateView sets the binding
        // again before onViewCreated runs.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val startDate: ZonedDateTime
        // Runs on every resume, so returning to the screen refetches. Active purchases start from
        // now.minusMonths(2); otherwise the range starts at the start of the current month.
        if (navArgs.isForActivePurchases) {
            startDate = ZonedDateTime.now().minusMonths(2L)
        } else {
            startDate = ZonedDateTime.now().startOfMonth()
        }
        // Both branches end the range at the moment of the call.
        viewModel.fetchSubscriptionData(
            startDate,
            ZonedDateTime.now(),
            navArgs.isForActivePurchases
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read first so a missing binding fails at once; it is set in onCreateView and cleared in
        // onDestroyView.
        val currentBinding = binding!!
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // Clearing first keeps the list at twelve labels when the view is recreated, instead of
        // appending another set.
        viewModel.state.value.monthLabels.clear()
        viewModel.state.value.monthLabels.addAll(
            listOf(
                resources.getString(R.string.month_1),
                resources.getString(R.string.month_2),
                resources.getString(R.string.month_3),
                resources.getString(R.string.month_4),
                resources.getString(R.string.month_5),
                resources.getString(R.string.month_6),
                resources.getString(R.string.month_7),
                resources.getString(R.string.month_8),
                resources.getString(R.string.month_9),
                resources.getString(R.string.month_10),
                resources.getString(R.string.month_11),
                resources.getString(R.string.month_12)
            )
        )
        // Kind 0 refetches a selected month and kind 1 navigates with a selected Playable.
        currentBinding.composeView.setContent {
            PurchasesScreenContent(this, PurchasesCallback(this, 0), PurchasesCallback(this, 1))
        }
    }
}
