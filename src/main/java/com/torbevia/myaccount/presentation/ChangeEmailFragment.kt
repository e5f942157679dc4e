/*
 * Builds and runs a change-email screen with a single text field and a button. onCreate gets
 * MyAccountViewModel from the injected factory and subscribes observer to its result LiveData.
 * onCreateView inflates the layout, checks that each required child view exists, and wraps the
 * views it keeps in a ChangeEmailBinding. onViewCreated then fills in the title, attaches focus
 * and text listeners to the field, focuses it and wires the button click. factory must be set
 * before onCreate runs, and binding must be set by onCreateView before onViewCreated reads it with
 * !!.
 */
package com.torbevia.myaccount.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import accountbinding.ChangeEmailBinding

import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.FocusErrorClearListener
import com.lorlerex.common.extensions.ValidationTextWatcher
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.utils.EmptyStateTextInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import cy.com.cyta.cytavisiongo.R

import app.injection.MultiViewModelFactory

class ChangeEmailFragment : BaseFragment() {

    /**
     * Stays null until onCreateView assigns it; every use in onViewCreated dereferences it with
     * !!.
     */
    var binding: ChangeEmailBinding? = null

    /**
     * Must be assigned before onCreate, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: MyAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as owner, the provider hands back the same ViewModel instance for as
        // long as this fragment's ViewModelStore lives, including across configuration changes.
        viewModel = ViewModelProvider(this, factory)[MyAccountViewModel::class.java]
        // observer is declared further down but is initialised during construction, so it is
        // already non-null when onCreate runs.
        observeLiveData(viewModel.resultLiveData, this, observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_change_email, container, false)
        // findChildViewById returns null for an absent id, and the elvis turns that into an
        // immediate NullPointerException naming the resource rather than a later failure.
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnChangeEmail)
            ?: throw missingView(view, R.id.btnChangeEmail)
        // This lookup and the other discarded ones below only check that the view exists; the
        // binding does not keep them.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline30Horizontal)
            ?: throw missingView(view, R.id.guideline30Horizontal)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineVertical)
            ?: throw missingView(view, R.id.guidelineVertical)
        val textInputContainer = ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.textInputContainer)
            ?: throw missingView(view, R.id.textInputContainer)
        val textInputEditTxt = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.textInputEditTxt)
            ?: throw missingView(view, R.id.textInputEditTxt)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtBack)
            ?: throw missingView(view, R.id.txtBack)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtChangeEmail)
            ?: throw missingView(view, R.id.txtChangeEmail)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtChangeEmailMsg)
            ?: throw missingView(view, R.id.txtChangeEmailMsg)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle)
            ?: throw missingView(view, R.id.txtTitle)
        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        binding = ChangeEmailBinding(root, button, textInputContainer, textInputEditTxt, title, 10)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title joins two string resources with " / ", giving "<ma_account> /
        // <ma_edit_changeEmail>".
        binding!!.title.text = "${getString(R.string.ma_account)} / ${getString(R.string.ma_edit_changeEmail)}"
        val container = binding!!.textInputContainer
        val actionHandler = MyAccountActionHandler(binding!!, 0)
        // editText is nullable, so if the container has no edit text, neither listener is
        // attached.
        container.editText?.onFocusChangeListener = FocusErrorClearListener(container, 1)
        container.editText?.addTextChangedListener(ValidationTextWatcher(container, actionHandler, 1))

        container.requestFocus()

        binding!!.button.setOnClickListener(MyAccountClickListener(this, binding!!, 0))
    }

    /**
     * getResourceName gives the full "package:type/entry" name for the message and throws
     * Resources.NotFoundException for an id unknown to the resources.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val observer = ResultObserver(this, 1)
}
