/*
 * Lists Event items in a RecyclerView and passes a tapped row's Event to the listener given at
 * construction. Rows are inflated from the fragmentDetail layout. On bind, each row view's tag is
 * set to its Event, and one shared click listener reads that tag back, so the listener gets
 * whichever item is currently bound to the tapped view.
 */
package com.belrolor.scanner.eventmanager.ui.event_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.ui.GenericFragmentInteractionListener

/**
 * RecyclerView setup to display and interact with the current ticket type provider.
 * Clicks on an item are reported through the [GenericFragmentInteractionListener].
 */
internal class TicketTypeAdapter(private val listener: GenericFragmentInteractionListener<Event>) :
        ListAdapter<Event, TicketTypeAdapter.ViewHolder>(ItemCallback()) {

    /**
     * Created on first use and then shared by every row, so binding does not allocate a new click
     * listener for each row.
     */
    private val onClickListener: View.OnClickListener by lazy {
        View.OnClickListener { v ->
            val item = v.tag as Event
            listener?.onListFragmentInteraction(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(Configuration.fragmentDetail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.view) {
            tag = item
            setOnClickListener(onClickListener)
        }
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
