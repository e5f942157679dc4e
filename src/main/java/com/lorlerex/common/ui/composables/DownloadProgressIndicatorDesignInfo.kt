/*
 * Attaches the constraint layout measurer to a node's semantics as its design info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.common.ui.composables

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/** Exposes the measurer as design info provider for tooling. */
internal class DownloadProgressIndicatorDesignInfo(
    val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Runs as a semantics block and writes the measurer into the designInfoProvider property.
        semantics.designInfoProvider = measurer
    }
}
