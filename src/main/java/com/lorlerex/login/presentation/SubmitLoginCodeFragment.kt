/*
 * Lets the user type a login code and submit it. onCreate registers a StateObserver of kind 3,
 * which reacts only to errors. onCreateView binds the layout after checking each required view,
 * and onViewCreated attaches a SubmitOnEditorAction and a BackOrSubmitClick, both of kind 1.
 * submitLoginCode sends a non-empty code to the view model's evaluateLoginCode along with two
 * LoadingToggle instances, and showResultDialog shows a success dialog or a failure dialog.
 * Methods that read binding!! need the view to exist, which is between onCreateView and
 * onDestroyView.
 */
package com.lorlerex.login.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.FragmentSubmitLoginCodeBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.showKeyboard
import com.lorlerex.common.utils.EmptyStateTextInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import cy.com.cyta.cytavisiongo.R

class SubmitLoginCodeFragment : LoginBaseFragment() {

    var binding: FragmentSubmitLoginCodeBinding? = null
    /**
     * Kind 3 falls to StateObserver's else branch, which casts the owner to this class.
     */
    val observer = StateObserver(this, 3)

    override fun showsTitle() = false

    override fun showsSearchMenu() = true

    override fun isDownloadsPage() = false

    override fun getTitleText() = getString(R.string.gen_login_with_code)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.viewState.observeLiveData(this, observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_submit_login_code, container, false)
        // Binds the layout by hand and reports the first view that is missing
        var missingId = R.id.btnLogin
        val loginButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLogin)
        if (loginButton != null) {
            missingId = R.id.editLoginCode
            val loginCodeEdit = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.editLoginCode)
            if (loginCodeEdit != null) {
                missingId = R.id.editLoginCodeContainer
                if (ViewBindings.findChildViewById<EmptyStateTextInputLayout>(view, R.id.editLoginCodeContainer)
                        != null) {
                    missingId = R.id.guideline50Horizontal
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline50Horizontal) != null) {
                        missingId = R.id.txtLoginToTv
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txtLoginToTv) != null) {
                            missingId = R.id.txtLoginWithCodeMsg
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.txtLoginWithCodeMsg) != null) {
                                // The cast throws ClassCastException if the inflated root is not a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = FragmentSubmitLoginCodeBinding.bind(root)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id checked, which is the one whose view was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, submitLoginCode and showResultDialog throw on binding!!, so they must not be
        // called once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.editLoginCode.setOnEditorActionListener(SubmitOnEditorAction(this, 1))

        binding!!.btnLogin.setOnClickListener(BackOrSubmitClick(this, 1))
    }

    fun submitLoginCode() {

        val editText = binding!!.editLoginCode
        val loginCode = editText.text.toString()
        // Only the exact empty string is refused, so whitespace such as " " is sent on as a code.
        if (loginCode == "") {

            // An empty field gets focus and the soft keyboard, and no request is made.
            editText.requestFocus()
            requireActivity().showKeyboard(editText)
            return
        }

        // Runs in the view model's own scope
        viewModel.evaluateLoginCode(loginCode, LoadingToggle(this, 0), LoadingToggle(this, 1))
    }

    fun showResultDialog(success: Boolean) {

        // binding!! is read first, so both branches throw before building a dialog if the view is
        // gone.
        val binding = binding!!
        // The if/else is an expression that yields the MaterialDialog, and the trailing show()
        // applies to whichever branch built it.
        if (success) {

            MaterialDialog(requireContext())
                .title(R.string.gen_tv_login)
                .message(R.string.gen_operation_success)
                .positiveButton(R.string.gen_ok, click = LoginResultHandler(this, 2))

        } else {

            // The failure dialog's handler receives the binding with kind 3, while the success
            // dialog's handler receives the fragment with kind 2.
            MaterialDialog(requireContext())
                .title(R.string.gen_error)
                .message(R.string.gen_operation_failure)
                .positiveButton(R.string.gen_ok, click = LoginResultHandler(binding, 3))

        }.show()
    }
}
