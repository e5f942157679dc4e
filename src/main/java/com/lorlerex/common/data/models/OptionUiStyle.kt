/*
 * Lists the control kinds an option can be shown as.
 */
package com.lorlerex.common.data.models

enum class OptionUiStyle {
    TEXTFIELD,
    MULTIPLE_CHOICE,
    BUTTON,
    PLAIN_TEXT,
    SWITCH
}
