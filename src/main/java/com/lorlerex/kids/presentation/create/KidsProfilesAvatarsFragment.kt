package com.lorlerex.kids.presentation.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.kids.presentation.KidsViewModel
import com.lorlerex.kids.presentation.KidsViewState
import cy.com.cyta.cytavisiongo.R
import app.injection.MultiViewModelFactory
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.databinding.FragmentKidsProfilesAvatarBinding

/**
 * A fragment representing a list of Items.
 */
internal class KidsProfilesAvatarsFragment : BaseFragment() {
    private var binding: FragmentKidsProfilesAvatarBinding? = null

    private val navArgs: KidsProfilesAvatarsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentKidsProfilesAvatarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private var avatarAdapter: AvatarAdapter? = null
    /**
     * This must be assigned before `onViewCreated`, otherwise creating the ViewModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    private lateinit var viewModel: KidsViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is cleared, so the RecyclerView releases it.
        // The `!!` relies on `onCreateView` having set the binding.
        binding!!.recProfilesAvatar.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        super.onViewCreated(view, savedInstanceState)
        val avatars = resources.getStringArray(R.array.kid_avatars)
        // The kids background is applied only when editing while the "isInKidMode" preference is
        // false or absent.
        if (navArgs.isEdit && !PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
            binding.root.setBackgroundResource(R.drawable.background_kids)
        }
        avatarAdapter = AvatarAdapter(::onAvatarClicked)

        binding.recProfilesAvatar.apply {
            adapter = avatarAdapter
        }

        avatarAdapter?.submitList(avatars.toList())
        binding.recProfilesAvatar.requestFocus()
        // The ViewModel is created only after the list is set up. Avatar clicks that call into it
        // can only arrive once the view exists.
        viewModel = ViewModelProvider(this, factory)[KidsViewModel::class.java]
        observeLiveData(viewModel.viewState, this, stateObserver)
    }

    /**
     * This is a property, so the same observer instance is registered each time the view is
     * created.
     */
    private val stateObserver = Observer<KidsViewState> {
        // Edited or created, the kids profiles are shown again (they read the list anew). The
        // ViewModel belongs to this screen, so the state is not handed to a later observer.
        if (it.profileEdited == true || it.profileCreated == true) {
            findNavController().popBackStack(R.id.kidsProfilesFragment, false)
        }
    }

    private fun onAvatarClicked(avatar: String) {
        // In edit mode the avatar is saved through the ViewModel. In create mode the profile is
        // created with the name and rating chosen before.
        if (navArgs.isEdit) {
            viewModel.editProfile(navArgs.profileId, avatar)
        } else {
            viewModel.createProfile(navArgs.profileName, navArgs.profileRatingId, navArgs.profileRatingName, avatar)
        }
    }
}
