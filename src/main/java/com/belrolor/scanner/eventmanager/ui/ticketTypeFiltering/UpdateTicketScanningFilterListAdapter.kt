/*
 * Draws the ticket types as a list of clickable rows, one per ProductInfo. A click is reported as
 * the product id in string form through the constructor callback. Rows never change their own
 * state, so a new list must be submitted before a row's activated look changes.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemTicketTypeScanningFilterBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.ProductInfo

class UpdateTicketScanningFilterListAdapter(
    private val onItemStatusChange: (ticketId: String) -> Unit
) : ListAdapter<ProductInfo, UpdateTicketScanningFilterListAdapter.ViewHolder>(ItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ticket_type_scanning_filter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val viewBinding: ItemTicketTypeScanningFilterBinding =
            ItemTicketTypeScanningFilterBinding.bind(view)

        fun bind(product: ProductInfo) {
            viewBinding.ticketTypeName.text = formatName(product)
            // The activated state mirrors isAvailableForScanning. The click listener does not
            // toggle it, so it changes only on a later bind.
            viewBinding.ticketTypeName.isActivated = product.isAvailableForScanning
            viewBinding.ticketTypeName.setOnClickListener {
                onItemStatusChange(product.id.toString())
            }
        }

        /**
         * Returns the name alone when eventDateAndTime is null. Otherwise it returns the name, a
         * spaced dash, and that value's string form; a product named A becomes "A - " followed by
         * the date text.
         */
        private fun formatName(product: ProductInfo): String {
            return StringBuilder().apply {
                append(product.name)
                product.eventDateAndTime?.let { eventDate ->
                    append(" - $eventDate")
                }
            }.toString()
        }
    }
}
