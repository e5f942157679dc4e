/*
 * Runnable that moves focus to one of two views in the metadata fragment's binding, chosen by
 * kind.
 */
package com.lorlerex.details.view

class FocusRunnable(private val fragment: DetailsMetadataFragment, private val kind: Int) :
    Runnable {

    override fun run() {
        // Kind 0 focuses the default target, and any other kind focuses the alternate one.
        when (kind) {
            0 -> {
                // A null binding throws at !! and is logged here instead of crashing.
                try {
                    val binding = fragment.detailsBinding
                    binding!!.defaultFocusTarget.requestFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    val binding = fragment.detailsBinding
                    binding!!.alternateFocusTarget.requestFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
