/*
 * `prepare` gives the letter only to the first ticket carrying each surname initial and null to
 * the rest. If the input is sorted by surname, each letter therefore heads its group.
 * `filterByTicketTypeId` narrows the list by type.
 */
@file:JvmName("TicketHolderKt")

package com.belrolor.scanner.eventmanager.persistence.model

import timber.log.Timber

fun List<Ticket>.prepare(): List<TicketHolder> {
  val ticketList: MutableList<TicketHolder> = mutableListOf()
  val set = mutableSetOf<String>()

  forEach { ticket ->
    val letter = ticket.surname?.takeIf { it.isNotEmpty() }?.substring(0, 1)?.uppercase().orEmpty()
    // Tickets with no usable surname share the key "", so only the first of them gets "".
    if (!set.contains(letter)) {
      ticketList.add(TicketHolder(ticket, letter).apply { set.add(letter) })
    } else {
      ticketList.add(TicketHolder(ticket, null))
    }
  }
  Timber.tag("TAG").d(set.take(2).map { it.firstOrNull()?.code ?: -1 }.toString())

  return ticketList
}

fun List<Ticket>.filterByTicketTypeId(ticketTypeId: Int?): List<Ticket> {
  // A null id returns the same list unfiltered.
  return ticketTypeId?.let { ticketTypeId -> filter { it.ticketTypeId == ticketTypeId } } ?: this
}
