/*
 * Shows a login code generated by the view model and offers a cancel button. onCreate registers a
 * StateObserver of kind 2 and asks the view model for a code. onCreateView checks each required
 * view before binding the layout, and onViewCreated focuses and wires the cancel button. The
 * observer later writes the code into txtLoginCode and posts work on the handler, so it depends on
 * binding being set between onCreateView and onDestroyView.
 */
package com.lorlerex.login.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.FragmentLoginWithCodeBinding
import com.lorlerex.common.extensions.observeLiveData
import com.google.android.material.button.MaterialButton
import cy.com.cyta.cytavisiongo.R

class LoginWithCodeFragment : LoginBaseFragment() {

    var binding: FragmentLoginWithCodeBinding? = null
    /**
     * Kind 2 makes StateObserver cast its owner to this class, so only a LoginWithCodeFragment can
     * use this observer.
     */
    val observer = StateObserver(this, 2)
    /**
     * Main-looper handler that StateObserver uses to post a LoginCodePoller with a 1000 ms delay
     * each time a code arrives.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so once per fragment instance, with the fragment itself as the
        // lifecycle owner.
        viewModel.viewState.observeLiveData(this, observer)
        // Runs in the view model's own scope
        viewModel.generateAuthenticationCode()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login_with_code, container, false)
        // Binds the layout by hand and reports the first view that is missing
        var missingId = R.id.btnCancelCode
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCancelCode)
        if (cancelButton != null) {
            missingId = R.id.guideline30Horizontal
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline30Horizontal) != null) {
                missingId = R.id.guidelineVertical
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineVertical) != null) {
                    missingId = R.id.txtConnect
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txtConnect) != null) {
                        missingId = R.id.txtLoginCode
                        val loginCode = ViewBindings.findChildViewById<TextView>(view, R.id.txtLoginCode)
                        if (loginCode != null) {
                            missingId = R.id.txtLoginWithCodeMsg
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.txtLoginWithCodeMsg) != null) {
                                // The cast throws ClassCastException if the inflated root is not a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = FragmentLoginWithCodeBinding.bind(root)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so it names the first view found to be
        // absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any later read of binding!!, such as in the observer's kind 2 branch, throws instead of
        // touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancelCode.requestFocus()
        // BackOrSubmitClick gets kind 0 here, while SubmitLoginCodeFragment passes kind 1 for its
        // login button.
        this.binding!!.btnCancelCode.setOnClickListener(BackOrSubmitClick(this, 0))
    }
}
