/*
 * Shows discovered Bluetooth printers in a RecyclerView. Each row shows the printer's friendly
 * name and a checkmark when its model is selected. The fragment submits lists of
 * PrinterViewHolderModel. DiffUtil compares the old and new lists by Bluetooth address and
 * selection flag. Tapping a row passes its DiscoveredPrinterBluetooth to the callback given to the
 * constructor.
 */
package com.belrolor.scanner.eventmanager.ui.zebra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemDiscoveredPrinterBinding
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth

class ZebraPrinterListAdapter(
    private val onDiscoveredPrinterClick: (DiscoveredPrinterBluetooth) -> Unit
) : ListAdapter<PrinterViewHolderModel, ZebraPrinterListAdapter.ViewHolder>(diffCallback) {

    /**
     * Inflates against the parent for layout params but does not attach, since RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_discovered_printer,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * An inner class, so rows can reach the adapter's click callback.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val viewBinding = ItemDiscoveredPrinterBinding.bind(view)

        fun bind(viewHolderModel: PrinterViewHolderModel) {
            viewBinding.apply {
                printerName.text = viewHolderModel.discoveredPrinterBluetooth.friendlyName

                connectedCheckmark.isVisible = viewHolderModel.isSelected
                // The listener is replaced on each bind, so a recycled row reports the printer it
                // currently shows.
                root.setOnClickListener {
                    onDiscoveredPrinterClick.invoke(viewHolderModel.discoveredPrinterBluetooth)
                }
            }
        }
    }

    companion object {
        val diffCallback =
            object : DiffUtil.ItemCallback<PrinterViewHolderModel>() {
                override fun areItemsTheSame(
                    oldItem: PrinterViewHolderModel,
                    newItem: PrinterViewHolderModel
                ): Boolean {
                    // Rows count as the same item only when both address and selection match, so
                    // toggling selection makes DiffUtil treat the row as removed and re-added.
                    return oldItem.discoveredPrinterBluetooth.address == newItem.discoveredPrinterBluetooth.address &&
                            oldItem.isSelected == newItem.isSelected
                }

                override fun areContentsTheSame(
                    oldItem: PrinterViewHolderModel,
                    newItem: PrinterViewHolderModel
                ): Boolean {
                    // Uses the same test as item identity, so any pair that matches as items also
                    // matches in content.
                    return oldItem.discoveredPrinterBluetooth.address == newItem.discoveredPrinterBluetooth.address &&
                            oldItem.isSelected == newItem.isSelected
                }
            }
    }
}
