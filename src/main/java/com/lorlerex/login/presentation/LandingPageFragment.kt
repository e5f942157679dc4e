/*
 * Shows the landing screen with register and sign-in buttons, and observes the shared
 * LoginViewModel's view state. initViewModel builds the view model through the inherited factory,
 * subscribes landingObserver to viewState and only then calls landingPage(), so the observer is
 * already attached when that call runs. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated relies on it being non-null.
 */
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
import cy.com.cyta.cytavisiongo.databinding.FragmentLandingPageBinding

class LandingPageFragment : LoginBaseFragment() {

    internal var binding: FragmentLandingPageBinding? = null
    /**
     * Built once per fragment instance, so the same observer object is handed to observeLiveData
     * on each initViewModel call.
     */
    private val landingObserver = StateObserver(this, 1)

    override fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            factory
        )[LoginViewModel::class.java]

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
        binding = FragmentLandingPageBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view while the fragment lives on; any later
        // binding!! access would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnRegister.requestFocus()
        // Both buttons share the NavigateOnClick type and differ only in the number passed with
        // the fragment.
        binding!!.btnRegister.setOnClickListener(NavigateOnClick(this, 1))
        binding!!.btnSignIn.setOnClickListener(NavigateOnClick(this, 0))
    }
}
