/*
 * Pairs a UI error item with an optional, mutable program name.
 */
package com.lorlerex.common.data.models

import com.lorlerex.common.data.models.ui.ErrorItemUI

data class SubscriptionException(
        val exception: ErrorItemUI,
        var programName: String? = null)
