/*
 * Shows the registration screen, with a QR image and three lines of text, two of them partly
 * coloured. onCreateView inflates the layout and checks each required view before binding it.
 * onViewCreated builds the first and third lines as SpannableStrings, with a textColorPrimary
 * ForegroundColorSpan over the end or the middle of the text. Unlike the login screens, it extends
 * BaseFragment directly and has no observer or view model.
 */
package com.lorlerex.login.presentation

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.FragmentRegisterBinding
import com.lorlerex.common.BaseFragment
import cy.com.cyta.cytavisiongo.R

class RegisterFragment : BaseFragment() {

    var binding: FragmentRegisterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_register, container, false)
        // Binds the layout by hand and reports the first view that is missing
        var missingId = R.id.imgQr
        // Views are checked in the order imgQr, txtFirstLine, txtRegister, txtSecondLine,
        // txtThirdLine, and missingId is set before each check so a failure reports that view.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgQr) != null) {
            missingId = R.id.txtFirstLine
            val firstLine = ViewBindings.findChildViewById<TextView>(view, R.id.txtFirstLine)
            if (firstLine != null) {
                missingId = R.id.txtRegister
                if (ViewBindings.findChildViewById<TextView>(view, R.id.txtRegister) != null) {
                    missingId = R.id.txtSecondLine
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txtSecondLine) != null) {
                        missingId = R.id.txtThirdLine
                        val thirdLine = ViewBindings.findChildViewById<TextView>(view, R.id.txtThirdLine)
                        if (thirdLine != null) {
                            // The cast throws ClassCastException if the inflated root is not a
                            // ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = FragmentRegisterBinding.bind(root)
                            return root
                        }
                    }
                }
            }
        }
        // missingId holds the last id checked, which is the one whose view was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding was set in onCreateView, and the local copy is used for both text views below.
        val binding = binding!!
        super.onViewCreated(view, savedInstanceState)

        // drop(9) removes the first nine characters of the string, and a string of nine characters
        // or fewer gives an empty result.
        val loginUrl = getString(R.string.ert_login_url).drop(9)
        val goTo = getString(R.string.signin_go_to)
        val firstLineText = "$goTo $loginUrl"

        val firstLine = SpannableString(firstLineText).apply {
            val firstLineSpan = ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
            )
            // The span starts at goTo.length, so it covers the joining space and the URL through
            // to the end. For example, goTo "Go to" (5) and loginUrl "abc" make "Go to abc" (9),
            // so the span is 5..9, which is " abc".
            setSpan(firstLineSpan, goTo.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.txtFirstLine.text = firstLine

        val scanText = getString(R.string.signup_scan)
        val qrText = getString(R.string.signup_qr)
        val mobileText = getString(R.string.sign_up_mobile)

        val thirdLineText = scanText + " " + qrText + " " + mobileText

        val thirdLine = SpannableString(thirdLineText).apply {

            val thirdLineSpan = ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.textColorPrimary)
            )
            // This covers the space after scanText plus qrText, and mobileText keeps the default colour. For
            // example, scanText "Scan" (4) and qrText "QR" (2) give a span of 4..7, which is " QR". The span
            // assumes the single-space joins used above.
            setSpan(thirdLineSpan, scanText.length, scanText.length + qrText.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.txtThirdLine.text = thirdLine
    }
}
