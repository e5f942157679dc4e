package com.lorlerex.common.ui.dialogs

import android.view.View
import android.widget.EditText

/** The views of a PIN-entry dialog its keypad acts on: the confirm button and the input field. */
class DialogViewHolder(@JvmField val confirmButton: View, @JvmField val inputField: EditText)
