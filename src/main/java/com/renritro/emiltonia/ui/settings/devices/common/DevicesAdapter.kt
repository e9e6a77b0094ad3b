/*
 * Shows the Bluetooth devices pushed by a DevicesProvider as a single-choice list. The provider's
 * stream refills the items. Each DevicesHolder reports taps back through onSelect, which toggles
 * currentItem and redraws only the rows affected. onBindViewHolder paints the selection by
 * comparing device addresses with currentItem.
 */
package com.renritro.emiltonia.ui.settings.devices.common

import android.bluetooth.BluetoothDevice
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.renritro.emiltonia.R

class DevicesAdapter(
    provider: DevicesProvider
) : RecyclerView.Adapter<DevicesHolder>(), OnDeviceSelectListener {

    private val items = arrayListOf<BluetoothDevice>()
    /**
     * Selected device, or null when nothing is selected. Assigning it from outside redraws
     * nothing; only onSelect notifies the rows.
     */
    var currentItem: BluetoothDevice? = null

    init {
        provider.updateItems.subscribe {
            // Once more than ten devices are held, later lists are dropped and the shown list
            // stays as it is.
            if (items.size > 10) return@subscribe
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesHolder {
        return DevicesHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_bt_device, parent, false),
            this
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DevicesHolder, position: Int) {
        val item = items[position]
        holder.bind(item, currentItem?.address == item.address)
    }

    override fun onSelect(device: BluetoothDevice) {
        // Tapping the row that is already selected clears the selection.
        if (currentItem?.address == device.address) {
            val position = items.indexOf(device)
            currentItem = null
            if (position != -1) {
                notifyItemChanged(position)
            }
        } else {
            // The row selected before is redrawn unselected.
            val previous = items.indexOf(currentItem)
            currentItem = device
            // Example: A is selected at position 0 and B at position 2 is tapped. currentItem
            // becomes B, and rows 0 and 2 are redrawn. With nothing selected before, indexOf(null)
            // gives -1, so only B's row is redrawn.
            if (previous != -1) {
                notifyItemChanged(previous)
            }
            val position = items.indexOf(device)
            if (position != -1) {
                notifyItemChanged(position)
            }
        }
    }
}
