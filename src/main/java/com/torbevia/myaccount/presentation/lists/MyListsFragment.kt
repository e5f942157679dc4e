/*
 * Hosts the account-lists menu. onCreateView inflates the layout and wraps its root and compose
 * view in a ComposeViewBinding. onViewCreated gets MyListViewModel through the factory, clears the
 * global loading flag and reads the option list. It renders that list with MyAccountContent and
 * sends taps to MyListsOptionClick. The binding is dropped in onDestroyView so it does not outlive
 * the view. The view model and options are fetched again each time a new view is created.
 */
package com.torbevia.myaccount.presentation.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.lorlerex.common.BaseFragment
import com.torbevia.myaccount.presentation.mylist.MyListViewModel
import cy.com.cyta.cytavisiongo.R
import com.torbevia.myaccount.databinding.ComposeViewBinding
import myaccount.MyAccountContent
import app.injection.MultiViewModelFactory
import app.crash.GlobalState

class MyListsFragment : BaseFragment() {

    override fun isLoginCodePage(): Boolean {
        return true
    }

    override fun showsSearchMenu(): Boolean {
        return true
    }

    override fun showsTitle(): Boolean {
        return false
    }

    var binding: ComposeViewBinding? = null

    /**
     * Must be set before onViewCreated runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory

    lateinit var viewModel: MyListViewModel

    override fun getTitleText(): String {
        return getString(R.string.gen_my_lists)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_lists, container, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.CVListOptions)
        // The remaining views are looked up but only the compose view is kept in the binding
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline65w)
        val appLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAvatar)
        val back = ViewBindings.findChildViewById<TextView>(view, R.id.txtBack)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
        val accountOptions = ViewBindings.findChildViewById<VerticalGridView>(view, R.id.vgAccountOptions)
        // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        val root = view as ConstraintLayout
        // If the compose view is not found, binding stays null, and the safe call in onViewCreated
        // then skips setting any content.
        binding = composeView?.let { ComposeViewBinding(root, it, 4) }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, factory)[MyListViewModel::class.java]
        // Runs before the content is set, so the global loading flag is already false when this
        // screen first draws.
        GlobalState.setLoadingFlag(false)
        val options = viewModel.getOptions()
        binding?.composeView?.setContent {
            // The click handler is given this fragment so it can reach the fragment's
            // NavController.
            MyAccountContent(options, MyListsOptionClick(this))
        }
    }
}
