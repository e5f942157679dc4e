/*
 * Shows a help page in a Compose view hosted inside a view-based fragment layout, with the page
 * address taken from the helpHubUrl argument. onCreateView inflates the layout, checks that the
 * helpHubCV child exists, binds it and obtains the activity-scoped ProfilesViewModel.
 * onViewCreated then clears the global loading flag and sets the Compose content. The binding is
 * held only between onCreateView and onDestroyView, and factory must be set before onCreateView
 * runs.
 */
package com.lorlerex.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import com.lorlerex.common.BaseFragment
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentHelpHubBinding
import com.lorlerex.profile.presentation.composables.HelpHubContent
import app.injection.MultiViewModelFactory

class HelpHubFragment : BaseFragment() {
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    var binding: FragmentHelpHubBinding? = null

    override fun showsTitle(): Boolean = false
    override fun isLoginCodePage(): Boolean = true
    override fun showsSearchMenu(): Boolean = false
    override fun shouldShowLogo(): Boolean = false
    override fun getTitleText(): String? = getString(R.string.ma_edit_changeAvatar)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_help_hub, container, false)
        // Fails at once, naming the resource in the message, when the inflated layout has no
        // helpHubCV child.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.helpHubCV)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.helpHubCV)
                )
        binding = FragmentHelpHubBinding.bind(view)
        // The result is not kept, so this call only creates or fetches the instance scoped to the
        // activity.
        ViewModelProvider(requireActivity(), factory)[ProfilesViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding stays null from here until the next onCreateView, so the old view is no
        // longer referenced.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GlobalState.setLoadingFlag(false)
        val url = arguments?.getString("helpHubUrl")

        binding!!.helpHubCV.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, matching
            // the fragment view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // When the argument is absent, HelpHubContent receives an empty string.
            setContent { HelpHubContent(url.orEmpty()) }
        }
    }
}
