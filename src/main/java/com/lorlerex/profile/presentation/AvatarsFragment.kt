/*
 * Shows an avatar-picking screen, rendered with Compose, for the profile currently selected in
 * ProfilesViewModel. onCreateView inflates the binding and gets the view model. onViewCreated then
 * reads the avatar names from resources and the selected profile from editProfileStateCopy before
 * setting the Compose content. Both factory and viewModel are lateinit, so factory must be
 * assigned before onCreateView runs.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.crash.GlobalState
import app.injection.MultiViewModelFactory
import cy.com.cyta.cytavisiongo.databinding.FragmentAvatarsBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ui.ProfileItemUI
import cy.com.cyta.cytavisiongo.R

class AvatarsFragment : BaseFragment() {

    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: ProfilesViewModel
    var binding: FragmentAvatarsBinding? = null
    lateinit var profile: ProfileItemUI
    lateinit var avatars: Array<String>
    override fun shouldShowLogo(): Boolean = false
    override fun isLoginCodePage(): Boolean = true

    override fun getTitleText(): String = getString(R.string.ma_edit_changeAvatar)

    override fun showsTitle() = false

    override fun showsSearchMenu() = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentAvatarsBinding.inflate(inflater, container, false)
        // Scoped to the activity rather than this fragment, so this screen shares one
        // ProfilesViewModel instance with any other fragment that asks the activity scope through
        // this factory.
        viewModel = ViewModelProvider(requireActivity(), factory).get(ProfilesViewModel::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is only usable between onCreateView and onDestroyView; clearing it here
        // stops the fragment holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        avatars = resources.getStringArray(R.array.avatars)
        profile = viewModel.editProfileStateCopy.value.selectedProfile.value
        profile.avatar
        GlobalState.setLoadingFlag(false)

        binding!!.composeView?.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, in
            // step with the binding being cleared.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AvatarsContentLambda(this@AvatarsFragment)() }
        }
    }

}
