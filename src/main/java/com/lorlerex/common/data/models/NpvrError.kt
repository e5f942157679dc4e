/*
 * Pairs a RecordPackagesState with a flag for showing a prompt.
 */
package com.lorlerex.common.data.models

import com.lorlerex.common.data.states.RecordPackagesState

data class NpvrError(
    val npvrState: RecordPackagesState,
    val showPrompt: Boolean
)
