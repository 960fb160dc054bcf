/*
 * Immutable state for an event details screen, holding the event, its product lists, two expansion
 * flags and a ticket count.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product

/**
 * Every field has a default, so EventDetailsUIState() is an empty state: empty lists, null event,
 * both flags false and a count of zero.
 */
data class EventDetailsUIState(
    val ticketsAndProductsList: List<Product> = listOf(),
    val ticketList: List<ProductInfo> = listOf(),
    val productList: List<ProductInfo> = listOf(),
    val event: Event? = null,
    val areTicketsExpanded: Boolean = false,
    val areProductsExpanded: Boolean = false,
    val allTicketCount: Int = 0
)
