package com.lorlerex.details.view

import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ui.ErrorItemUI

// Forwards the argument to the wrapped callback; kind selects the expected argument type.
class CallbackAdapter(
    private val callback: ((Any?) -> Unit)?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0, 1 and above 3 require a non-null callback; kinds 2 and 3 skip a null one.
            0 -> callback!!.invoke(p1 as Exception)
            1 -> callback!!.invoke(p1 as ChannelAndProperties)
            2 -> callback?.invoke(p1 as ErrorItemUI?)
            3 -> callback?.invoke(p1 as ErrorItemUI?)
            else -> callback!!.invoke(p1 as ErrorItemUI?)
        }
    }
}
