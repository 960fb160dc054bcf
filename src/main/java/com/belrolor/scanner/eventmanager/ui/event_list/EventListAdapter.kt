/*
 * Binds EventHolder items into event rows of a RecyclerView and reports taps to an optional
 * listener. Each ViewHolder looks up its views once through the generated binding.
 * onBindViewHolder then fills the title, the date and time range, an optional month header, an
 * optional address row and a status badge. Because row views are reused, it sets both visibility
 * states explicitly. List contents are held and diffed by ListAdapter using ItemCallback.
 */
package com.belrolor.scanner.eventmanager.ui.event_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentEventBinding
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.models.EventHolder
import com.belrolor.scanner.eventmanager.models.EventLocation
import com.belrolor.scanner.eventmanager.ui.GenericFragmentInteractionListener

/**
 * RecyclerView setup to display and interact with the current event holder provider.
 * Clicks on an item are reported through the [GenericFragmentInteractionListener].
 */

internal class EventListAdapter(private val listener: GenericFragmentInteractionListener<EventHolder>?) : ListAdapter<EventHolder, EventListAdapter.ViewHolder>(ItemCallback()) {

    /**
     * The row id is the wrapped event's Int id widened to Long; for example, id 42 becomes 42L.
     */
    override fun getItemId(position: Int): Long = getItem(position).event.id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(Configuration.fragmentDetail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        val month = item.month
        // A null, empty or whitespace-only month hides the header; GONE is used so the hidden
        // header takes no space in the row.
        if (!month.isNullOrBlank()) {
            holder.headerTextView.text = month
            holder.headerTextView.visibility = View.VISIBLE
        } else {
            holder.headerTextView.visibility = View.GONE
        }

        val event = item.event
        val eventLocation: EventLocation? = event.eventLocation

        holder.titleTextView.text = event.title
        holder.dateTextView.text = event.formattedDate
        // Start and end times are joined with " - "; for example, "10:00" and "12:00" give "10:00
        // - 12:00".
        holder.timeTextView.text = "${event.formattedStartTime} - ${event.formattedEndTime}"

        // Hide the address row when there is no formatted address
        if (eventLocation?.formattedAddress == null) {
            holder.addressTextView.visibility = View.GONE
            holder.iconLocation.visibility = View.GONE
        } else {
            holder.addressTextView.text = eventLocation.formattedAddress ?: ""
            holder.addressTextView.visibility = View.VISIBLE
            holder.iconLocation.visibility = View.VISIBLE
        }

        // These defaults stay in place when no branch below matches, so an event that is not
        // archived, active or ended shows as active.
        var statusBackground = R.drawable.background_active_round
        var statusMessageResource = R.string.message_active

        // Branches are tested in order, so archived wins over active and ended, and an event
        // flagged both active and ended shows as active.
        when {
            event.isArchived -> {
                statusBackground = R.drawable.background_archived_round
                statusMessageResource = R.string.message_archived

            }
            event.isActive -> {
                statusBackground = R.drawable.background_active_round
                statusMessageResource = R.string.message_active
            }
            event.isEnded -> {
                statusBackground = R.drawable.background_ended_round
                statusMessageResource = R.string.message_ended
            }
        }

        // The string is resolved through the status view's own context, so it comes from that
        // context's resources.
        holder.statusTextView.text = holder.statusTextView.context.getText(statusMessageResource)
        holder.statusTextView.setBackgroundResource(statusBackground)

        // The click lambda captures the bound item and is replaced on every bind, so a reused view
        // reports its current item.
        with(holder.view) {
            tag = item
            setOnClickListener {
                listener?.onListFragmentInteraction(item, null)
            }
        }
    }

    /**
     * The binding and view lookups run once per holder, not on every bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val viewBinding = FragmentEventBinding.bind(view)

        val titleTextView: TextView = viewBinding.eventTitle
        val dateTextView: TextView = viewBinding.eventDate
        val timeTextView: TextView = viewBinding.eventTime
        val addressTextView: TextView = viewBinding.eventAddress
        val headerTextView: TextView = viewBinding.month

        val statusTextView: TextView = viewBinding.status
        val iconLocation: View = viewBinding.eventAddressIcon
    }
}
