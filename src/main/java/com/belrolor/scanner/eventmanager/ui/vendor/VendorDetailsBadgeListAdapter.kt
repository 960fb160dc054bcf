/*
 * Renders scanned badge tickets as rows of item_scanned_badge, showing a holder name and an
 * optional description, and passes the tapped ticket to the supplied callback. Submitted lists are
 * diffed through ItemCallback. The holder keeps no binding, so each bind looks the views up again
 * from the row.
 */
package com.belrolor.scanner.eventmanager.ui.vendor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemScannedBadgeBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.persistence.model.BibBadgeScanTicketDTO

class VendorDetailsBadgeListAdapter(
    private val onBadgeClickListener: (BibBadgeScanTicketDTO) -> Unit
) : ListAdapter<BibBadgeScanTicketDTO, VendorDetailsBadgeListAdapter.ViewHolder>(ItemCallback()) {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflated with attachToRoot false, because RecyclerView adds the row to the parent
         * itself.
         */
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_scanned_badge, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val itemBinding = ItemScannedBadgeBinding.bind(holder.itemView)
        // A null, empty or whitespace-only holder name falls back to the email, so a name of "  "
        // shows the email.
        itemBinding.ticketHolderName.text = item.ticketHolder?.takeIf { it.trim().isNotEmpty() } ?: item.email
        // The first present scan decides the description, even when its notes are empty
        itemBinding.badgeDescription.setTextAndVisibility(
            when {
                item.badgeScanDTO != null -> item.badgeScanDTO?.notes
                item.bibScanDTO != null -> item.bibScanDTO?.notes
                else -> item.bibCodeNumber?.takeIf { it.isNotEmpty() }?.let { "Bib: ${item.bibCodeNumber}" }
            }
        )
        // Set again on every bind, so a recycled row reports the ticket it currently shows.
        itemBinding.root.setOnClickListener {
            onBadgeClickListener(item)
        }
    }

}
