/*
 * Counts down five minutes in one-second ticks for the email-pin screen. Each tick sets the
 * fragment's progress indicator to the remaining milliseconds and shows the remaining time as
 * m:ss. At the end, the message becomes the expiry and try-again texts.
 */
package com.torbevia.myaccount.presentation

import android.os.CountDownTimer
import android.text.format.DateUtils
import cy.com.cyta.cytavisiongo.R

class PinCountDownTimer(private val fragment: EmailPinConfirmationFragment) : CountDownTimer(
    DateUtils.MINUTE_IN_MILLIS * 5,//Stays ticking for 5 mins
    DateUtils.SECOND_IN_MILLIS//and ticks every second
) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms left gives 125 seconds, shown as "2:05".
        val seconds = millisUntilFinished / 1000;
        //format with leading zeros
        val simpleTimeFormat = String.format("%d:%02d", seconds / 60, seconds % 60)

        fragment.binding!!.apply {
            progressIndicator.setProgress(millisUntilFinished.toInt())
            infoMsg.text = fragment.getString(R.string.lf_register_pin_msg_2_android, simpleTimeFormat)
        }
    }

    override fun onFinish() {
        fragment.binding!!.infoMsg.text =
            fragment.getString(R.string.lf_register_expire_pin_msg)+" "+ fragment.getString(R.string.lf_register_pin_try_again)
    }


}
