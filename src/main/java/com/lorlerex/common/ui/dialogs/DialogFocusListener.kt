/*
 * Hides the dialog's error text as soon as the view this listener is attached to loses focus, so a
 * stale error disappears when the user moves on.
 */
package com.lorlerex.common.ui.dialogs

import android.view.View
import androidx.core.view.isVisible
import cy.com.cyta.cytavisiongo.databinding.NewGeneralPopupBinding

internal class DialogFocusListener(
    private val dialogBinding: NewGeneralPopupBinding) :
        View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus && dialogBinding.txtError.isVisible) {
            dialogBinding.txtError.visibility = View.GONE
        }
    }

}
