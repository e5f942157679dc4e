/*
 * Shows OTTSTBDevice entries as clickable rows that display each device's name. ListAdapter diffs
 * each submitted list with DeviceDiffCallback.
 */
package com.lorlerex.dlna.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.lorlerex.torbevia.DeviceAndMenuHandler
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import cy.com.cyta.cytavisiongo.R
import app.ui.events.ClickDispatcher

class DeviceListAdapter(internal val listener: DeviceAndMenuHandler) :
    ListAdapter<OTTSTBDevice, DlnaRemoteViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: DlnaRemoteViewHolder, position: Int) {
        // getItem is typed nullable here, so a missing item or name falls back to empty text
        // below.
        val item: OTTSTBDevice? = getItem(position)

        holder.rowView.run {
            val cl_main: ConstraintLayout = findViewById(R.id.clRoot)
            val tv_name: TextView = findViewById(R.id.device_single_name)

            tv_name.text = item?.deviceName ?: ""
            // A new ClickDispatcher is attached on every bind, so a recycled row always carries
            // the item for its current position.
            cl_main.setOnClickListener(ClickDispatcher(item, holder.adapter, 9))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DlnaRemoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_single, parent, false)
        return DlnaRemoteViewHolder(this, view)
    }

    companion object {
        /**
         * A single stateless callback is shared by every adapter instance.
         */
        val diffCallback = DeviceDiffCallback()
    }
}
