/*
 * Handles key presses on a GeneralDialogFragment: in control type 0 digit keys are typed into the
 * dialog's message text, and in other types releasing back hands the dialog to its listener's
 * onItemSelected.
 */
package com.lorlerex.common.ui.dialogs

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(
    private val generalDialog: GeneralDialogFragment,
    private val controlType: Int
) :
        DialogInterface.OnKeyListener {

            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                // 0 handles the digit keys, any other type handles the back key
                when(controlType) {
                    0 -> {
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                            // A held key repeats ACTION_DOWN with a rising repeatCount, so only
                            // the first press appends while repeats are still consumed.
                            if (event.repeatCount == 0) {
                                val customDialog = generalDialog
                                // Digit keycodes are consecutive, so KEYCODE_7 minus KEYCODE_0
                                // gives 7.
                                val value = keyCode - KeyEvent.KEYCODE_0
                                customDialog.binding!!.textViewMessage.append(value.toString())
                            }
                            return true
                        }
                    }

                    else -> {
                        // Only ACTION_UP is acted on, so one back press notifies the listener
                        // once.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            generalDialog.listener?.onItemSelected(generalDialog)
                            return true
                        }
                    }
                }
                return false
            }
        }
