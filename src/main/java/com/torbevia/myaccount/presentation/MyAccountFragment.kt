/*
 * Shows the account home page as Compose content hosted in a view-based fragment. onCreate obtains
 * the MyAccountViewModel and feeds its viewState to a ResultObserver of type 4, which only hands
 * errors to handleError. onViewCreated writes the user name and the configuration's option list
 * into the view model's state. It then sets the Compose content, whose AccountPage reads that
 * state and calls back into the private navigation functions at the end of the class. The
 * account's own screens are reached by nav id, the option entries through optionHandler, and
 * logout through the activity's action.
 */
package com.torbevia.myaccount.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import com.torbevia.myaccount.databinding.ComposeViewBinding
import com.lorlerex.api.repositoriesimpl.AuthenticateRepositoryImpl
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.extensions.navigateWithAnimation
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.torbevia.MainActivity
import com.lorlerex.torbevia.MainActivityActions
import androidx.navigation.fragment.findNavController
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import app.injection.MultiViewModelFactory

class MyAccountFragment : BaseFragment() {

    /***********************************************************************************************
     * Fields
     **********************************************************************************************/
    lateinit var factory: MultiViewModelFactory
    private lateinit var viewModel: MyAccountViewModel

    /**
     * Non-null only between onCreateView and onDestroyView. onViewCreated reads it with !!.
     */
    private var binding: ComposeViewBinding? = null

    /***********************************************************************************************
     * Lifecycle methods
     **********************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // factory is lateinit and must be injected before onCreate, or this line throws.
        viewModel = ViewModelProvider(this, factory)[MyAccountViewModel::class.java]
        // observer is initialized at construction, so it is ready here although it is declared
        // last.
        observeLiveData(viewModel.viewState, this, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_my_account_composable, container, false)
        .let { view ->
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.myAccountComposeView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.myAccountComposeView)
                )
            // The root is cast to ConstraintLayout, so the layout must use one as its top element.
            val binding = ComposeViewBinding(
                view as ConstraintLayout,
                composeView,
                6
            )
            this.binding = binding
            binding.root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the fragment holds no view references while it has no view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared on every view creation, so a loading flag set before navigating here is reset.
        GlobalState.setLoadingFlag(false)
        binding!!.apply {
            // Casts the repository to its concrete class to reach currentProfile. Any other
            // implementation would throw ClassCastException.
            val loginName = (viewModel.authenticateRepository as AuthenticateRepositoryImpl)
                .currentProfile?.loginName
            // With no profile, the previous userName value stays. With loginName "abc" it becomes
            // the gen_user_name text followed by ": abc".
            if (loginName != null) {
                val userName = "${getString(R.string.gen_user_name)}: $loginName"
                viewModel.state.value.userName.value = userName
            }
            viewModel.state.value.optionItemList.also {
                // Cleared before refilling, because this runs on every view creation while the
                // view model persists, and would otherwise append duplicate entries.
                it.clear()
                val items = buildList {
                    // The when covers every configuration. Tv lists subscriptions, purchases and
                    // active purchases; MTvOptTran lists subscriptions and billing history; Air
                    // and MTvBase list none.
                    when (AppConfig.Configuration) {
                        AppConfig.TvConfig.Tv -> {
                            add(OptionItem.SUBSCRIPTIONS)
                            add(OptionItem.PURCHASES)
                            add(OptionItem.ACTIVE_PURCHASES)
                        }
                        AppConfig.TvConfig.Air,
                        AppConfig.TvConfig.MTvBase -> Unit
                        AppConfig.TvConfig.MTvOptTran -> {
                            add(OptionItem.SUBSCRIPTIONS)
                            add(OptionItem.BILLING_HISTORY)
                        }
                    }
                }
                it.addAll(items)
            }
            composeView.setContent {
                AppBackground.Main(
                    modifier = Modifier.fillMaxWidth(),
                ) { drawableResId ->
                    TvBackground.Home(
                        modifier = Modifier.fillMaxSize(),
                        drawableResId = drawableResId,
                    ) {
                        // Inside with(viewModel), state is the view model's state, while the ::
                        // references resolve to this fragment's private functions.
                        with(viewModel) {
                            // The help and FAQ callbacks are empty lambdas, so those entries do
                            // nothing when clicked.
                            AccountPage(
                                state.collectAsState(),
                                onClickHelp = {},
                                onClickFaqLink = {},
                                onClickChangePassword = ::navigateToChangePassword,
                                onClickEditEmail = ::navigateToChangeEmail,
                                onMyListClick = ::navigateToMyList,
                                onDownloadsClick = ::navigateToDownloads,
                                onLogout = ::logout,
                                onClickSubscriptions = ::navigateToSubscriptions,
                                onClickPurchases = ::navigateToPurchases,
                                onClickActivePurchases = ::navigateToActivePurchases,
                                onClickBillingHistory = ::navigateToBillingHistory
                            )
                        }
                    }
                }
            }
        }
    }

    /***********************************************************************************************
     * Account page entries: the account's own screens by id, the configuration's options through
     * their handler, and logout as the app's logout action does it
     **********************************************************************************************/
    private val optionHandler = MyAccountActionHandler(this, 1)
    private fun navigateToChangePassword() = findNavController().navigateWithAnimation(R.id.changePasswordFragment)
    private fun navigateToChangeEmail() = findNavController().navigateWithAnimation(R.id.changeEmailFragment)
    private fun navigateToMyList() = findNavController().navigateWithAnimation(R.id.myListFragment)
    private fun navigateToDownloads() = findNavController().navigateWithAnimation(R.id.myDownloadsFragment)
    /**
     * Casts the host to MainActivity, so this fragment must be hosted there. A new
     * MainActivityActions is built on each logout and invoked immediately.
     */
    private fun logout() = MainActivityActions(requireActivity() as MainActivity, 0).invoke()
    /**
     * These four entries go through optionHandler with their OptionItem rather than through a nav
     * id.
     */
    private fun navigateToSubscriptions() = optionHandler(OptionItem.SUBSCRIPTIONS)
    private fun navigateToPurchases() = optionHandler(OptionItem.PURCHASES)
    private fun navigateToActivePurchases() = optionHandler(OptionItem.ACTIVE_PURCHASES)
    private fun navigateToBillingHistory() = optionHandler(OptionItem.BILLING_HISTORY)

    /***********************************************************************************************
     * ResultObserver
     **********************************************************************************************/
    private val observer = ResultObserver(this, 4)
}
