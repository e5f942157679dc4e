/*
 * Runs the email-change confirmation screen, where the user fills an old and a new PIN field.
 * onCreate gets the MyAccountViewModel and feeds its viewState to a ResultObserver of type 3,
 * which shows a toast on emailChanged, returns to the account screen on emailPinChanged and passes
 * errors on. onCreateView builds the binding by hand from the inflated layout, onViewCreated wires
 * the validators, buttons and countdown onto it, and onDestroyView stops the countdown. factory
 * must be set before onCreate runs.
 */
package com.torbevia.myaccount.presentation

import accountbinding.EmailPinConfirmationBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.setupFieldListeners
import com.lorlerex.common.utils.EmptyStateTextInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import cy.com.cyta.cytavisiongo.R
import app.injection.MultiViewModelFactory

class EmailPinConfirmationFragment : BaseFragment() {

    /***********************************************************************************************
     * Fields
     **********************************************************************************************/
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: MyAccountViewModel
    /**
     * Set in onCreateView. onViewCreated and the listeners built there read it with !!, so it must
     * not be read before the view exists.
     */
    var binding: EmailPinConfirmationBinding? = null
    /**
     * Read from the "email" argument in onViewCreated. Reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newEmail: String
    /**
     * Built with this fragment at construction. It is started in onViewCreated and cancelled in
     * onDestroyView, so it does not outlive the view.
     */
    val countDownTimer = PinCountDownTimer(this)

    /***********************************************************************************************
     * Lifecycle methods
     **********************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is keyed on this fragment, so the same view model survives configuration
        // changes. The lateinit factory throws here if it was not injected first.
        viewModel = ViewModelProvider(this, factory)[MyAccountViewModel::class.java]
        // observer is a property initialized during construction, so it already exists here even
        // though it is declared at the end of the class.
        observeLiveData(viewModel.viewState, this, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_email_pin_confirmation, container, false)
        .let { view ->
            val btnPinConfirmation = requireChild<MaterialButton>(view, R.id.btnPinConfirmation)
            val btnTryAgain = requireChild<MaterialButton>(view, R.id.btnTryAgain)
            val circularProgress = requireChild<CircularProgressIndicator>(view, R.id.circularProgress)
            // The results are unused, but each lookup still throws if the layout lacks that view,
            // so a broken layout fails at inflation rather than later.
            requireChild<Guideline>(view, R.id.guideline30Horizontal)
            requireChild<Guideline>(view, R.id.guidelineVertical)
            val textInputContainerNewPin =
                requireChild<EmptyStateTextInputLayout>(view, R.id.textInputContainerNewPin)
            val textInputContainerOldPin =
                requireChild<EmptyStateTextInputLayout>(view, R.id.textInputContainerOldPin)
            val textInputEditTxtNewPin = requireChild<TextInputEditText>(view, R.id.textInputEditTxtNewPin)
            val textInputEditTxtOldPin = requireChild<TextInputEditText>(view, R.id.textInputEditTxtOldPin)
            requireChild<TextView>(view, R.id.txtBack)
            requireChild<TextView>(view, R.id.txtMailNotReceived)
            requireChild<TextView>(view, R.id.txtPinConfirmation)
            val txtPinConfirmationCountdown = requireChild<TextView>(view, R.id.txtPinConfirmationCountdown)
            requireChild<TextView>(view, R.id.txtPinConfirmationMsg)
            val txtTitle = requireChild<TextView>(view, R.id.txtTitle)
            // The inflated root is cast, so the layout's top element must be a ConstraintLayout or
            // a ClassCastException follows.
            val root = view as ConstraintLayout
            binding = EmailPinConfirmationBinding(
                root,
                btnPinConfirmation,
                btnTryAgain,
                circularProgress,
                textInputContainerNewPin,
                textInputContainerOldPin,
                textInputEditTxtNewPin,
                textInputEditTxtOldPin,
                txtPinConfirmationCountdown,
                txtTitle
            )
            root
        }

    override fun onDestroyView() {
        // Cancelled before super, so the timer stops before the view goes away.
        countDownTimer.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null "email" argument fails fast here, before the countdown or any listener
        // is set up.
        newEmail = arguments?.getString("email")
            ?: throw IllegalStateException("You must provide an email")
        val binding = this.binding!!
        countDownTimer.start()
        binding.txtTitle.text = "${getString(R.string.ma_account)} / ${getString(R.string.ma_edit_changeEmail)}"
        // 0 validates the old PIN field, 1 the new PIN field
        binding.textInputContainerOldPin.also { frame ->
            frame.requestFocus()
            frame.setupFieldListeners(FieldValidator(binding, 0))
        }
        binding.textInputContainerNewPin.setupFieldListeners(FieldValidator(binding, 1))
        binding.btnTryAgain.setOnClickListener(ResendPinClickListener(this))
        binding.btnPinConfirmation.setOnClickListener(MyAccountClickListener(this, binding, 2))
    }

    /** Finds a required child view, failing the same way a generated view binding does. */
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /***********************************************************************************************
     * ResultObserver
     **********************************************************************************************/
    private val observer = ResultObserver(this, 3)
}
