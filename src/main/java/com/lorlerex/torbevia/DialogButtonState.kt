package com.lorlerex.torbevia

/** The button of an error dialog that was pressed: Left closes, Right is the dialog's OK. */
enum class DialogButtonState { Left, Right }
