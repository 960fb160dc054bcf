/*
 * Turns a list of strings into rows built from the given layout. Each row shows one string, and
 * only the first row is drawn in the login red colour.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentTicketAlertBinding

class CustomAdapter(
    val activityContext: Activity,
    val layout: Int,
    val list: List<String>
) : ArrayAdapter<String>(activityContext, layout, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is never reused, so every call inflates a new row; the layout must contain
        // the alertTextView the binding expects.
        val binding = FragmentTicketAlertBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                layout, parent, false
            )
        )

        binding.alertTextView.text = getItem(position)

        if (position == 0) {
            binding.alertTextView.setTextColor(activityContext.resources.getColor(R.color.loginRedTextColor))
        }

        return binding.root
    }
}
