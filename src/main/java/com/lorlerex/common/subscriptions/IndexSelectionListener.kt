/*
 * Serves as the callback for a radio list. Each pick writes the chosen index into the shared
 * Ref.IntRef that the payment dialog reads on OK, then moves focus to the positive button. Both
 * mode branches do the same.
 */
package com.lorlerex.common.subscriptions

import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import kotlin.jvm.internal.Ref

class IndexSelectionListener(
    private val selectedIndex: Ref.IntRef,
    private val dialog: GeneralDialogFragment,
    private val mode: Int
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        when (mode) {
            0 -> {
                selectedIndex.element = value
                dialog.binding.positiveBtn.requestFocus()
            }

            else -> {
                selectedIndex.element = value
                dialog.binding.positiveBtn.requestFocus()
            }
        }
    }
}
