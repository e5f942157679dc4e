package com.lorlerex.common.extensions

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import com.torbevia.myaccount.presentation.MyAccountActionHandler

/**
 * Text watcher for input fields: mode 0 applies the background tint held in [callback], mode 1 reports
 * whether the text is an e-mail address and any other mode whether it is six characters long.
 */
class ValidationTextWatcher(
  private val textLayout: TextInputLayout,
  private val callback: Any?,
  private val mode: Int,
) : TextWatcher {
  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    // Do nothing.
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    // Do nothing.
  }

  override fun afterTextChanged(editable: Editable) {
    // Reads through textLayout rather than editable. Without an edit text, toString on null gives
    // the literal "null", which counts as not blank.
    val enteredText = textLayout.editText?.text.toString()
    when (mode) {
      0 -> {
        // The ColorStateList? cast lets a null callback through; a callback of any other type
        // throws ClassCastException.
        textLayout.editText?.backgroundTintList = callback as ColorStateList?
      }

      1 -> {
        textLayout.error = null
        (callback as MyAccountActionHandler).invoke(enteredText.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(enteredText).matches())
      }

      else -> {
        textLayout.error = null
        @Suppress("UNCHECKED_CAST")
        val onResult = callback as (Boolean) -> Unit
        // isNotBlank rejects whitespace, so six spaces report false while "123456" reports true.
        onResult.invoke(enteredText.isNotBlank() && enteredText.length == 6)
      }
    }
  }
}

/** Clears the field's tint as soon as its text changes (mode 0 with no tint). */
fun TextInputLayout.attachTextWatcher() {
  editText?.addTextChangedListener(ValidationTextWatcher(this, null, 0))
}
