/*
 * Turns each view-state emission into screen actions for the account fragment that created the
 * observer. Success flags trigger toasts or navigation, and errors go to the fragment's
 * handleError. Both the value and the fragment are cast according to type, so a mismatched pairing
 * throws ClassCastException on the first emission.
 */
package com.torbevia.myaccount.presentation

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.showToast
import com.lorlerex.kids.presentation.create.CreateProfileNavDirections
import com.google.android.material.textfield.TextInputEditText
import com.torbevia.myaccount.presentation.mylist.MyListViewState
import cy.com.cyta.cytavisiongo.R

/**
 * Observer shared by the account screens; [type] selects which fragment it serves:
 * 0 my list bookmarks, 1 change email, 2 change password, 3 email PIN confirmation, otherwise my account.
 */
class ResultObserver(private val fragment: BaseFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val viewState = value as MyListViewState
                with(fragment as BaseMyListFragment) {
                    handleError(viewState.error)
                    // Reset before the new pages are handed over, so the list does not keep
                    // showing the previous ones.
                    pagingFlow.value = PagingData.empty()
                    // launchWhenStarted holds the bookmark handling until the fragment is at least
                    // started.
                    lifecycleScope.launchWhenStarted {
                        handleBookmarkData(viewState.pagedItems)
                    }
                }
            }
            1 -> {
                val viewState = value as AccountViewState
                with(fragment as ChangeEmailFragment) {
                    if (viewState.emailChanged == true) {
                        // Read from ChangeEmailFragment's binding, so its view must exist when
                        // emailChanged arrives. The typed address is passed on as the first
                        // navigation argument.
                        val binding = binding!!
                        showToast(getString(R.string.msg_reset_email_sent))
                        findNavController().navigate(
                            CreateProfileNavDirections(
                                binding.emailEt.text.toString(),
                                12
                            )
                        )
                    }
                    // Errors are handled after any navigation, on every emission.
                    handleError(viewState.error)
                }
            }
            2 -> {
                val viewState = value as AccountViewState
                with(fragment as ChangePasswordFragment) {
                    if (viewState.passwordChanged == true) {
                        // setPopUpTo with inclusive true removes the existing account entry and
                        // everything above it, so a new account screen replaces the form and
                        // leaves nothing to go back to.
                        findNavController().navigate(
                            R.id.accountFragment,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.accountFragment, true).build()
                        )
                    }
                    handleError(viewState.error)
                }
            }
            3 -> {
                val viewState = value as AccountViewState
                with(fragment as EmailPinConfirmationFragment) {
                    // The two flags are checked separately, so one emission can both show the
                    // toast and navigate.
                    if (viewState.emailChanged == true) {
                        showToast(getString(R.string.msg_reset_email_sent))
                    }
                    if (viewState.emailPinChanged == true) {
                        findNavController().navigate(
                            R.id.accountFragment,
                            null,
                            NavOptions.Builder().setPopUpTo(R.id.accountFragment, true).build()
                        )
                    }
                    handleError(viewState.error)
                }
            }
            else -> {
                val viewState = value as AccountViewState
                (fragment as MyAccountFragment).handleError(viewState.error)
            }
        }
    }
}
