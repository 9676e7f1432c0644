package com.obtaren.printer

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Log tag of the printer screens. */
const val TAG = "Printer"

/**
 * A list of Bluetooth devices, each row its name and address; a tap hands the device to
 * onItemClick.
 */
abstract class BluetoothDeviceAdapter(private val devices: MutableList<BluetoothDevice>) :
    RecyclerView.Adapter<BluetoothDeviceAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun onItemClick(bluetoothDevice: BluetoothDevice?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun getItemCount(): Int = devices.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = device.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = device.address
        holder.itemView.setOnClickListener { onItemClick(device) }
    }
}
