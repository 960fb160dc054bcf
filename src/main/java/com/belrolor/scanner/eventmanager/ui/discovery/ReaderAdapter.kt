/*
 * Keeps its own copies of the reader list and the chosen location, taken from the view model when
 * created, and each update method replaces one of them and redraws every row. Binding pairs the
 * reader at a position with the current location.
 */
package com.belrolor.scanner.eventmanager.ui.discovery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.Reader
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel

/**
 * The discovered readers, each shown with the selected location (or its own); a tap goes to the
 * view model's ReaderClickListener.
 */
class ReaderAdapter(
    private val viewModel: DiscoveryViewModel,
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<ReaderHolder>() {
    private var readers: List<Reader> = viewModel.readers.value.orEmpty()
    private var locationSelection: Location? = viewModel.selectedLocation.value

    fun updateReaders(readers: List<Reader>) {
        this.readers = readers
        notifyDataSetChanged()
    }

    /**
     * Each row shows the location, so every row is rebound.
     */
    fun updateLocationSelection(location: Location?) {
        locationSelection = location
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = readers.size

    /**
     * The view model's readerClickListener must be set before the first row is created, or this
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReaderHolder =
        ReaderHolder(inflater.inflate(R.layout.list_item_card, parent, false), viewModel.readerClickListener!!)

    override fun onBindViewHolder(holder: ReaderHolder, position: Int) {
        holder.bind(readers[position], locationSelection)
    }
}
