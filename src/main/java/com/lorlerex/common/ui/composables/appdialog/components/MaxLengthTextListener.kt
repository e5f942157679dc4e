/*
 * Acts as a field's text-change callback that enforces its maxLength: text no longer than the
 * limit is forwarded with the field's index, longer text is dropped so the field keeps its old
 * value, and a null limit passes everything. With limit 4, "abcd" passes and "abcde" does not.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import com.lorlerex.common.ui.composables.appdialog.DialogInputItem

class MaxLengthTextListener(
    val items: List<DialogInputItem>,
    val onValueChange: (Int, String) -> Unit,
    val index: Int,
    val mode: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                items[index].maxLength?.let { maxLength ->
                    if (text.length <= maxLength) onValueChange.invoke(index, text)
                } ?: kotlin.run {
                    onValueChange.invoke(index, text)
                }
            }

            else -> {
                items[index].maxLength?.let { maxLength ->
                    if (text.length <= maxLength) onValueChange.invoke(index, text)
                } ?: kotlin.run {
                    onValueChange.invoke(index, text)
                }
            }
        }
    }
}
