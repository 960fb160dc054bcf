/*
 * Binds one discovered reader to a card row. The title comes from the device name and serial
 * prefix. The description shows the chosen location, or else the reader's last known location. A
 * click on the card hands the reader to ReaderClickListener.
 */
package com.belrolor.scanner.eventmanager.ui.discovery

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.Reader
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ListItemCardBinding

class ReaderHolder(parent: View, private val clickListener: ReaderClickListener) :
    RecyclerView.ViewHolder(parent) {

    private val binding = ListItemCardBinding.bind(parent)
    private val resources: Resources = parent.resources

    fun bind(reader: Reader, locationSelection: Location?) {
        // The serial is cut at its first colon, so "ABC:123" shows as "ABC".
        binding.listItemCardTitle.text = "${reader.deviceType?.deviceName} ${
            reader.serialNumber?.split(':')?.firstOrNull()
        }" ?: reader.id ?: resources.getString(R.string.discovery_reader_unknown)
        // A location chosen in the view model wins over the reader's own location.
        binding.listItemCardDescription.text = when {
            locationSelection == null && reader.location == null -> {
                resources.getString(R.string.discovery_reader_location_unavailable)
            }
            // The first branch already covered the case where both are null, so reader.location is
            // non-null here.
            locationSelection == null -> {
                resources.getString(
                    R.string.discovery_reader_location_last,
                    reader.location!!.displayName
                )
            }
            else -> resources.getString(
                R.string.discovery_reader_location,
                locationSelection.displayName
            )
        }
        // The listener is set again on every bind, so a recycled card always points at the reader
        // it currently shows.
        binding.listItemCard.setOnClickListener { clickListener.onClick(reader) }
    }
}
