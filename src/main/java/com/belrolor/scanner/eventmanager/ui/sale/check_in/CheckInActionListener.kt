/*
 * Callbacks that a check-in ticket row fires when either of its two buttons is tapped.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import com.belrolor.scanner.eventmanager.models.Ticket

interface CheckInActionListener {
    fun onCheckInTicketClicked(ticketWrapper: CheckInTicketWrapper)
    fun onAssignBibClicked(ticket: Ticket)
}
