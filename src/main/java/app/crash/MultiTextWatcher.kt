/*
 * Routes text-change callbacks from one input to one of three targets chosen by targetType,
 * casting target to the matching type on each callback. Type 0 mirrors whether the text is empty
 * into an empty-state layout. Type 1 switches the end icon mode once the first character is typed.
 * Any other type copies the digits of a hidden PIN field into the dialog's per-digit cells, trims
 * the text back to four characters once the dialog flag is set, and notifies the dialog's listener
 * at the fourth digit.
 */
package app.crash

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.lorlerex.common.ui.PinTextView
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.common.utils.EmptyStateTextInputLayout
import com.google.android.material.textfield.TextInputLayout

// targetType 0: empty-state layout, 1: password toggle layout, otherwise: PIN dialog input
class MultiTextWatcher(
    @JvmField val target: Any,
    @JvmField val targetType: Int
) : TextWatcher {

    private fun onEditableChanged(s: Editable) {}

    private fun onTextChangedPost(s: CharSequence, start: Int, before: Int, count: Int) {}

    private fun onTextChangedInternal(s: CharSequence, start: Int, before: Int, count: Int) {}

    private fun onBeforeChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        when (targetType) {
            0 -> if (TextUtils.isEmpty(editable)) {
                (target as EmptyStateTextInputLayout).emptyTextState = true
            } else {
                (target as EmptyStateTextInputLayout).emptyTextState = false
            }

            1 -> Unit
            else -> {
                val fragment = target as GeneralDialogFragment
                if (editable == null) return
                fragment.inputType = editable.length
                if (editable.length == 4 && fragment.flag) {
                    return
                }
                // Once four digits have set the flag, a fifth character is deleted again. That
                // deletion fires this watcher with length 4, which the check above returns on; for
                // example, 12345 becomes 1234.
                if (fragment.flag && editable.length == 5) {
                    val number = fragment.binding!!.pinLoginInputHandler
                    number.text.delete(fragment.inputType - 1, fragment.inputType)
                    return
                }
                val inputItems = fragment.pinInputs
                if (editable.length == 0) {
                    (inputItems[0] as PinTextView).setText("")
                }
                // pinInputs must hold at least as many cells as the text length, or the indexing
                // here fails.
                for (i in 0 until fragment.inputType) {
                    (inputItems[i] as PinTextView).setText(editable[i].toString())
                }
                val arrayList = fragment.pinInputs
                val count = arrayList.size
                // Only the cell whose index equals the text length, which is the next cell to
                // fill, is marked selected, and every cell from that index on is blanked. For
                // example, length 2 with four cells selects cell 2 and clears cells 2 and 3.
                for (i in 0 until count) {
                    (arrayList[i] as PinTextView).setSelected(fragment.inputType == i)
                    if (fragment.inputType < arrayList.size) {
                        for (j in fragment.inputType until arrayList.size) {
                            (arrayList[j] as PinTextView).setText("")
                        }
                    }
                }
                // Fires once per completion, because the flag set here makes later length-4
                // callbacks return early.
                if (fragment.inputType == 4) {
                    fragment.flag = true
                    fragment.listener?.onCancel(fragment)
                }
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (targetType == 1 && (charSequence?.length ?: 0) >= 1) {
            val layout = target as TextInputLayout
            // The mode is assigned only when it differs, so repeated keystrokes do not reset the
            // icon each time.
            if (layout.endIconMode != 1) {
                layout.endIconMode = 1
            }
        }
    }
}
