/*
 * Handles clicks on dialog views according to the control type: type 0 calls the listener's
 * onError, type 1 its onCancel, and other types act as keypad buttons.
 */
package com.lorlerex.common.ui.dialogs

import android.view.View
import android.widget.TextView

internal class GeneralDialogClickListener(
    private val generalDialog: GeneralDialogFragment,
    private val controlType: Int
) :
        View.OnClickListener {

            override fun onClick(v: View) {
                // 0 and 1 notify the listener, any other type appends the clicked digit
                when(controlType) {
                    0 -> {
                        generalDialog.listener?.onError(generalDialog)
                    }

                    1 -> {
                        generalDialog.listener?.onCancel(generalDialog)
                    }

                    else -> {
                        // The clicked view must be a TextView; its label, for example "4", is
                        // appended to the message text.
                        generalDialog.binding!!.textViewMessage.append(
                            (v as TextView).text
                        )
                    }
                }
            }
        }
