/*
 * Handles a device pick in the remote's spinner. It records the position in the fragment's
 * adapter, redraws the spinner so the highlight and title follow, and binds the chosen device
 * through the repository if one exists.
 */
package com.lorlerex.dlna.presentation

import android.view.View
import android.widget.AdapterView
import com.lorlerex.common.repositories.DlnaRepository

class SpinnerItemSelectedListener(
    private val fragment: RemoteControlFragment,
    private val dlnaController: DlnaRepository?
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        fragment.deviceSpinnerAdapter.selectedPosition = position
        fragment.deviceSpinnerAdapter.notifyDataSetChanged()

        // position indexes the adapter's current list, which the fragment replaces on every flow
        // emission.
        val dev = fragment.deviceSpinnerAdapter.devices[position]
        dlnaController?.bindDevice(dev)
    }

    /**
     * Losing the selection leaves selectedPosition and the bound device as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
