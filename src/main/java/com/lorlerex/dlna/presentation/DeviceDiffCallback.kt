/*
 * Tells DiffUtil how to compare OTTSTBDevice rows: two entries are the same row when their
 * deviceId matches, and unchanged when OTTSTBDevice's own equals says so.
 */
package com.lorlerex.dlna.presentation

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice

class DeviceDiffCallback : DiffUtil.ItemCallback<OTTSTBDevice>() {
    override fun areItemsTheSame(
        oldItem: OTTSTBDevice,
        newItem: OTTSTBDevice
    ): Boolean {
        // A device with the same deviceId but other fields changed is treated as an update of one
        // row, not a removal plus an insertion.
        return (oldItem.deviceId == newItem.deviceId)
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: OTTSTBDevice,
        newItem: OTTSTBDevice
    ): Boolean {
        return oldItem == newItem
    }
}
