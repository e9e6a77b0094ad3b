/*
 * Fills one device row with the device address, a scale-type title and icon chosen from the device
 * name, and a blue or white background for the selection. Taps go to the OnDeviceSelectListener,
 * which DevicesAdapter supplies as itself.
 */
package com.renritro.emiltonia.ui.settings.devices.common

import android.bluetooth.BluetoothDevice
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.renritro.emiltonia.R

class DevicesHolder(v: View, private val listener: OnDeviceSelectListener) : RecyclerView.ViewHolder(v) {

    /**
     * isSelected marks the selected row. Every view is rewritten on each bind because holders are
     * recycled.
     */
    fun bind(item: BluetoothDevice, isSelected: Boolean) {
        itemView.findViewById<TextView>(R.id.macAddress).text = item.address
        // Devices without a reported name are treated as non-table scales
        if (item.name?.contains("Chipsea-BLE") == true) {
            // Names that contain the matched text get the table-scale title and icon; every other
            // name gets the handing-scale pair below.
            itemView.findViewById<TextView>(R.id.title).text = itemView.context.getString(R.string.table_scales)
            itemView.findViewById<AppCompatImageView>(R.id.scaleTypeIcon).setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_scale_type_tables_blue)
            )
        } else {
            itemView.findViewById<TextView>(R.id.title).text = itemView.context.getString(R.string.handing_scales)
            itemView.findViewById<AppCompatImageView>(R.id.scaleTypeIcon).setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_scale_type_handing_blue)
            )
        }
        // isSelected comes from the adapter comparing addresses with its currentItem, so the same
        // holder can be painted differently from one bind to the next.
        if (isSelected) {
            itemView.background = ColorDrawable(ContextCompat.getColor(itemView.context, R.color.colorBlue))
        } else {
            itemView.background = ColorDrawable(ContextCompat.getColor(itemView.context, android.R.color.white))
        }
        // The listener is set again on every bind, so a recycled row reports the device it now
        // shows rather than the one it showed before.
        itemView.setOnClickListener {
            listener.onSelect(item)
        }

    }

}
