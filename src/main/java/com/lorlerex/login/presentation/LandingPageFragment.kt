package com.lorlerex.login.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.lorlerex.common.extensions.observeLiveData
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R
import tablebinding.TableItemBinding

/**
 * Landing screen. The view is inflated and bound by hand, and the binding lives only between
 * onCreateView and onDestroyView.
 */
class LandingPageFragment : LoginBaseFragment() {

    private var binding: TableItemBinding? = null
    private val landingObserver = StateObserver<LandingState>(this) { state ->

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            factory
        )[LoginViewModel::class.java]

        // Subscribes before calling landingPage(), so the state that call produces reaches
        // landingObserver.
        observeLiveData(viewModel.viewState, this, landingObserver)

        viewModel.landingPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_landing_page,
            container,
            false
        )
        // Reports the first required view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // findChildViewById returns null when the id is absent. Each required view then throws,
        // naming the missing resource.
        val btnRegister = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnRegister)
            ?: throw missingView(R.id.btnRegister)
        val btnSignIn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSignIn)
            ?: throw missingView(R.id.btnSignIn)
        // imgAppLogo and txtOr are not passed to the binding, but the layout must still contain
        // them.
        ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
            ?: throw missingView(R.id.imgAppLogo)
        val imgBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBackground)
            ?: throw missingView(R.id.imgBackground)
        val txtDescription = ViewBindings.findChildViewById<TextView>(view, R.id.txtDescription)
            ?: throw missingView(R.id.txtDescription)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtOr)
            ?: throw missingView(R.id.txtOr)
        val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
            ?: throw missingView(R.id.txtTitle)
        // Arguments are positional and must follow TableItemBinding's constructor order.
        binding = TableItemBinding(
            view as ConstraintLayout,
            btnRegister,
            btnSignIn,
            imgBackground,
            txtDescription,
            txtTitle,
            1
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. Any binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set binding. Both buttons navigate through generated
        // LandingPageFragmentDirections actions.
        binding!!.c.requestFocus()
        binding!!.c.setOnClickListener {
            findNavController().navigate(LandingPageFragmentDirections.navigateToCreditsFlow())
        }
        binding!!.d.setOnClickListener {
            findNavController().navigate(LandingPageFragmentDirections.navigateToFlows())
        }
    }
}
