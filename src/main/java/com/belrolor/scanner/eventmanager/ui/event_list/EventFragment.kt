/*
 * Hosts the event list by inflating the fragmentList layout; only when its root is a RecyclerView
 * does it attach a vertical LinearLayoutManager and an EventListAdapter.
 */
package com.belrolor.scanner.eventmanager.ui.event_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.models.EventHolder
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseFragment

class EventFragment : BelrolorBaseFragment<EventHolder>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(Configuration.fragmentList, container, false)
        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // The listener may be null here; the adapter then ignores row taps, because it
                // reaches the listener only through a safe call.
                adapter = EventListAdapter(listener)
            }
        }
        return view
    }
}
