/*
 * Turns a list of wrapped check-in tickets into rows, giving each row the shared listener that
 * receives its button taps.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.extensions.ItemCallback
import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper

class CheckInFragmentAdapter(
    private val actionListener: CheckInActionListener,
) : ListAdapter<ViewHolderWrapper<*>, RecyclerView.ViewHolder>(
    ItemCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CheckInTicketViewHolder(parent, actionListener)
    }

    /**
     * Every row uses the same holder type, so each item's data must be a CheckInTicketWrapper or
     * the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckInTicketViewHolder).bind(getItem(position).data as CheckInTicketWrapper)
    }
}
