/*
 * Shows a Compose screen inside a fragment and shares ProfilesViewModel with the hosting activity.
 * onCreateView inflates the layout, checks that the ComposeView exists, binds it and gets the view
 * model from the activity scope using the injected factory. onViewCreated then clears the global
 * loading flag and sets the composable content. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import com.lorlerex.common.BaseFragment
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentNameBinding

class NameFragment: BaseFragment() {
    //region Properties
    private var binding: FragmentNameBinding? = null
    lateinit var viewModel: ProfilesViewModel

    /**
     * Must be assigned before onCreateView, or reading it there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    //endregion

    //region LifeCycle
    override fun isLoginCodePage() = true

    override fun showsSearchMenu(): Boolean {
        return false
    }

    override fun showsTitle(): Boolean {
        return false
    }

    override fun shouldShowLogo(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return getString(R.string.ma_edit_changeAvatar)
    }

    /**
     * Reads the current state value each call, so it works only after onCreateView has set
     * viewModel.
     */
    fun getViewState(): EditProfileUiState {
        return viewModel.editProfileStateCopy.value
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_name, container, false)
        // Fails early, with the resource name in the message, if the layout has no nameCV.
        val composeView = ViewBindings.findChildViewById<ComposeView>(root, R.id.nameCV)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nameCV))
        val binding = FragmentNameBinding.bind(root)
        this.binding = binding
        // The provider is scoped to the activity, so every fragment of that activity gets the same
        // ProfilesViewModel instance.
        viewModel =  ViewModelProvider(requireActivity(), factory).get(ProfilesViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no view references after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalState.setLoadingFlag(false)
        // The !! relies on onCreateView having set binding first.
        binding!!.nameCV.setContent { 
            FragmentContentLambda(this@NameFragment, 3)()
        }
    }
}
