package com.lorlerex.tvguide

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ui.ErrorItemUI
import kotlinx.coroutines.flow.StateFlow

// Kinds 0 and 1 pass an error item on to the wrapped callback; any other kind selects a channel
internal class ClickForwarder(private val target: Any, private val kind: Int) : (Any?) -> Any {
    /**
     * The target cast is unchecked; a wrong target or argument type fails when invoked.
     */
    override fun invoke(arg: Any?): Any {
        when (this.kind) {
            0 -> (target as (ErrorItemUI) -> Unit).invoke(arg as ErrorItemUI)
            1 -> (target as (ErrorItemUI) -> Unit).invoke(arg as ErrorItemUI)
            else -> (target as StateFlow<TvGuideUiState>).value.onSelectChannel(arg as ChannelSimple)
        }
        // Returns Unit so the class fits the (Any?) -> Any function type.
        return Unit
    }
}
