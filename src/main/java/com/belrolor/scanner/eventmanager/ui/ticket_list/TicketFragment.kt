/*
 * Shows Ticket items in a vertical list. It inflates the list fragment layout named in
 * Configuration. When the root of that layout is a RecyclerView, it gets a LinearLayoutManager and
 * a TicketListAdapter built from the fragment's resources and the listener it inherits.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.persistence.model.Ticket
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseFragment

class TicketFragment : BelrolorBaseFragment<Ticket>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(Configuration.fragmentList, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // listener comes from BelrolorBaseFragment and is handed to the adapter
                // unchanged.
                adapter = TicketListAdapter(resources, listener)
            }
        }
        // The view is returned either way; a root that is not a RecyclerView gets no adapter and
        // shows no tickets.
        return view
    }

}
