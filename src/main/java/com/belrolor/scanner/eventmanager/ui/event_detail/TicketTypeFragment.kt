/*
 * Shows the event-detail list by inflating the fragmentList layout; when its root is a
 * RecyclerView, it gets a vertical LinearLayoutManager and a TicketTypeAdapter tied to the base
 * fragment's listener.
 */
package com.belrolor.scanner.eventmanager.ui.event_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseFragment

/**
 * A fragment representing a list of Items.
 */

class TicketTypeFragment : BelrolorBaseFragment<Event>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(Configuration.fragmentList, container, false)
        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // With no listener the adapter stays null, so the RecyclerView shows no rows.
                adapter = listener?.let { TicketTypeAdapter(it) }
            }
        }
        return view
    }

}
