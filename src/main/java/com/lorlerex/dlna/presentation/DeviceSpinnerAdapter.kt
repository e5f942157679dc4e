/*
 * Backs the remote's device spinner. The closed spinner shows either a prompt title or the chosen
 * device's name, and the drop-down lists every device with the selected one in the accent color.
 * Callers replace the whole devices list or change selectedPosition, then call
 * notifyDataSetChanged themselves, because neither setter triggers a redraw.
 */
package com.lorlerex.dlna.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import cy.com.cyta.cytavisiongo.R

class DeviceSpinnerAdapter(private val activity: FragmentActivity?) : BaseAdapter() {

    private var _devices = mutableListOf<OTTSTBDevice>()
    var devices: MutableList<OTTSTBDevice>
        get() = _devices
        set(value) {
            // The given list is kept by reference, so later changes the caller makes to it show up
            // here.
            _devices = value
        }

    /**
     * Stays INVALID_POSITION until SpinnerItemSelectedListener sets it. getView uses it to choose
     * between the prompt and a device name, and getDropDownView uses it to pick the highlighted
     * row.
     */
    var selectedPosition: Int = AdapterView.INVALID_POSITION

    override fun getCount(): Int = devices.size

    override fun getItem(position: Int): Any = devices[position]

    /**
     * Ids are just positions, so they do not follow a device when the list is replaced or
     * re-sorted.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEmpty(): Boolean {
        return devices.isEmpty()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: TextView = if (convertView == null) LayoutInflater.from(parent?.context)
            .inflate(
                android.R.layout.simple_spinner_dropdown_item,
                parent,
                false
            ) as TextView else convertView as TextView
        // Names longer than 30 characters are cut to 30 and "..." is appended, so a 35-character
        // name shows as 33 characters.
        val device = devices[position].deviceName.let {
            if (it.length > 30) return@let it.take(30) + "..."
            else return@let it
        }

        view.text = device
        // Each row's color is set on both branches, because a recycled convertView may still carry
        // the accent color from another position.
        if (position == selectedPosition) {
            view.run {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
            }
        } else {
            view.run {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textColorPrimary
                    )
                )
            }
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: TextView = (convertView
            ?: LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_spinner_title, parent, false)) as TextView

        if (selectedPosition == AdapterView.INVALID_POSITION) {
            // If activity is null, the title text is set to null.
            view.text = activity?.getString(R.string.dlna_selectDevice_title)
        } else {
            // The name comes from the Spinner's own selectedItemPosition rather than
            // selectedPosition, and the cast requires parent to be a Spinner.
            val selectedDeviceName = (parent as Spinner).selectedItemPosition.let {
                devices[it].deviceName.let {
                    if (it.length > 30) return@let it.take(30) + "..."
                    else return@let it
                }
            }
            view.text = selectedDeviceName
        }

        return view
    }
}
