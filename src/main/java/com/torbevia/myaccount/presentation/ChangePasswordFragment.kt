package com.torbevia.myaccount.presentation

import accountbinding.ChangePasswordBinding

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
import com.lorlerex.common.extensions.attachTextWatcher
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.utils.EmptyStateTextInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import cy.com.cyta.cytavisiongo.R

import app.injection.MultiViewModelFactory

class ChangePasswordFragment : BaseFragment() {

    /**
     * Null until onCreateView assigns it. onViewCreated relies on that order through !!.
     */
    var binding: ChangePasswordBinding? = null

    /**
     * Must be injected before onCreate, or ViewModelProvider throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: MyAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[MyAccountViewModel::class.java]
        // observer is non-null here because property initializers run during construction.
        observeLiveData(viewModel.resultLiveData, this, observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_change_password, container, false)
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnChangePassword)
            ?: throw missingView(view, R.id.btnChangePassword)
        // Presence checks only; the found views are not kept. Each listed ID must exist in
        // fragment_change_password, including the txtChangeEmail ones.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline30Horizontal)
            ?: throw missingView(view, R.id.guideline30Horizontal)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineVertical)
            ?: throw missingView(view, R.id.guidelineVertical)
        // Each pin field needs both its container and its edit text, as two separate IDs. The
        // binding keeps both.
        val newPinContainer = ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.textInputContainerNewPin)
            ?: throw missingView(view, R.id.textInputContainerNewPin)
        val newPinConfirmContainer = ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.textInputContainerNewPinConfirm)
            ?: throw missingView(view, R.id.textInputContainerNewPinConfirm)
        val oldPinContainer = ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.textInputContainerOldPin)
            ?: throw missingView(view, R.id.textInputContainerOldPin)
        val newPinEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.textInputEditTxtNewPin)
            ?: throw missingView(view, R.id.textInputEditTxtNewPin)
        val newPinConfirmEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.textInputEditTxtNewPinConfirm)
            ?: throw missingView(view, R.id.textInputEditTxtNewPinConfirm)
        val oldPinEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.textInputEditTxtOldPin)
            ?: throw missingView(view, R.id.textInputEditTxtOldPin)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtBack)
            ?: throw missingView(view, R.id.txtBack)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtChangeEmail)
            ?: throw missingView(view, R.id.txtChangeEmail)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtChangeEmailMsg)
            ?: throw missingView(view, R.id.txtChangeEmailMsg)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
            ?: throw missingView(view, R.id.txtTitle)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val passwordBinding = ChangePasswordBinding()
        passwordBinding.root = root
        passwordBinding.button = button
        passwordBinding.newPinContainer = newPinContainer
        passwordBinding.newPinConfirmContainer = newPinConfirmContainer
        passwordBinding.oldPinContainer = oldPinContainer
        passwordBinding.newPinEditText = newPinEditText
        passwordBinding.newPinConfirmEditText = newPinConfirmEditText
        passwordBinding.oldPinEditText = oldPinEditText
        passwordBinding.title = title
        // Assigned only after every field is set, so a missing view throws before binding becomes
        // non-null.
        binding = passwordBinding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds "<account> / <change password>" from two string resources.
        binding!!.title.text = "${getString(R.string.ma_account)} / ${getString(R.string.ma_edit_changePassword)}"
        // Each of the three pin containers gets its own watcher. A container left out would skip
        // the text-change handling the others get.
        binding!!.oldPinContainer.attachTextWatcher()
        binding!!.newPinContainer.attachTextWatcher()
        binding!!.newPinConfirmContainer.attachTextWatcher()

        // The old pin field takes focus first, after all watchers are attached.
        binding!!.oldPinContainer.requestFocus()
        binding!!.button.setOnClickListener(MyAccountClickListener(this, binding!!, 1))
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Created with the fragment, before onCreate registers it.
     */
    val observer = ResultObserver(this, 2)
}
