/*
 * Requests the email change again for the fragment's new email, then restarts its countdown from
 * the full duration.
 */
package com.torbevia.myaccount.presentation

import android.view.View

/**
 * Listener for resending the new verification pin
 */
class ResendPinClickListener(private val fragment: EmailPinConfirmationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.viewModel.changeEmail(fragment.newEmail)
        fragment.countDownTimer.cancel()
        fragment.countDownTimer.start()
    }
}
