/*
 * Prepares tickets for display. Tickets are sorted by surname and grouped under initial-letter
 * headers. A filter narrows a list to one ticket type.
 */
package com.belrolor.scanner.eventmanager.extensions

import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.models.TicketHolder
import timber.log.Timber

fun List<Ticket>.prepare(): List<TicketHolder> {
    // Appending the id keeps tickets with equal surnames in a fixed order.
    val tickets = sortedBy { it.surname?.uppercase() + it.id }
    val target: MutableList<TicketHolder> = mutableListOf()
    val set = mutableSetOf<String>()
    tickets.forEach {
        // Only the first ticket of each initial carries the letter header
        val letter = it.surname?.takeIf { surname -> surname.isNotEmpty() }?.take(1)?.uppercase() ?: ""
        if(!set.contains(letter)) {
            set.add(letter)
            target.add(TicketHolder(it, letter))
        } else {
            target.add(TicketHolder(it, null))
        }
    }

    // Only logs the code points of the first two header letters, with -1 for an empty one; the
    // result is unchanged.
    Timber.tag("TAG").d(set.take(2).map { it.firstOrNull()?.toInt() ?: -1 }.toString())

    return target
}

fun List<Ticket>.filterByTicketTypeId(ticketTypeId: Int?): List<Ticket>? {
    val events = this
    // A null id returns the receiver itself; otherwise a new list keeps the matching tickets in
    // order.
    return if (ticketTypeId != null) {
        mutableListOf<Ticket>().let { target ->
            events.forEach {
                if (it.ticketTypeId == ticketTypeId) {
                    target.add(it)
                }
            }
            target
        }
    } else {
        events
    }
}
