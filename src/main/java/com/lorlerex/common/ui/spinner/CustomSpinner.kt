/*
 * A MaterialButton that holds a list of items and shows the selected one as its text; the listener
 * is only stored, for callers to use.
 */
package com.lorlerex.common.ui.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.button.MaterialButton

@Suppress("unused")
class CustomSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, 0) {

    var items: List<Any?>? = null

    var onItemSelectedListener: ((CustomSpinner, View, Int, Long) -> Unit)? = null

    var selectedItem: Any? = null
        set(value) {
            // A null selection shows as the text "null".
            setText(value.toString())
            field = value
        }

    init {
        outlineProvider = null
    }
}
