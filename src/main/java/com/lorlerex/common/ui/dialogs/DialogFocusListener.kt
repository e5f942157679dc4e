package com.lorlerex.common.ui.dialogs

import android.view.View
import androidx.core.view.isVisible
import databinding.DialogBinding

internal class DialogFocusListener(
    private val dialogBinding: DialogBinding) :
        View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus hides a shown error. Gaining focus leaves it unchanged.
        if (!hasFocus && dialogBinding.txtError.isVisible) {
            dialogBinding.txtError.visibility = View.GONE
        }
    }

}
